/*
 * Provides a texture view that re-posts its surface texture callbacks onto a caller-supplied
 * handler, so a registered listener runs on that handler's thread instead of the thread delivering
 * the callback. Setting a listener wraps it, and each callback posts to playerHandler or is
 * dropped when that handler is null. Background drawables are ignored.
 */
package com.branodex.ads.sdk.android.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.TextureView

/**
 * A TextureView subclass which allows hooking of SurfaceTextureListener callbacks.
 */
class VideoTextureView : TextureView {
    /**
     * Read when each callback fires, not when the listener is set, so it may be assigned later;
     * while it is null, callbacks are not forwarded.
     */
    var playerHandler: Handler? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Swallows every background, whether set from layout attributes or from code.
     */
    override fun setBackground(background: Drawable?) {
        // Do nothing.
    }

    /**
     * A null listener is still wrapped, leaving a non-null wrapper whose posted calls do nothing.
     */
    override fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?) {
        // Register a listener which forwards all calls to the listener on the player handler
        super.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Width and height are captured now, so the posted call may deliver a size that a
                // later change has already replaced.
                playerHandler?.run {
                    post {
                        listener?.onSurfaceTextureAvailable(surfaceTexture, width, height)
                    }
                }
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                playerHandler?.run {
                    post {
                        listener?.onSurfaceTextureDestroyed(surfaceTexture)
                    }
                }
                // Returns false at once, before the posted listener runs, so the view does not
                // release the texture itself and the listener's return value is discarded.
                return false
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                playerHandler?.run {
                    post {
                        listener?.onSurfaceTextureSizeChanged(surfaceTexture, width, height)
                    }
                }
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                playerHandler?.run {
                    post {
                        listener?.onSurfaceTextureUpdated(surfaceTexture)
                    }
                }
            }
        })
    }
}
