/*
 * Fetches an ad image and the video view's laid-out size at the same time and returns them as a
 * pair of (width, height) and bitmap. The size task waits for the view's layout job before it
 * reads the dimensions. The bitmap task first checks the shared bitmap cache. On a miss it
 * downloads the image with OkHttp through the Firebase performance wrapper, decodes it scaled down
 * to about the display width, and stores it in the cache.
 */
package com.branodex.ads.sdk.android.video

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class BitmapAndSizeBlock(
    private val view: BranodexVideoAdView,
    private val url: String,
) {

    suspend fun run(): Pair<Pair<Int, Int>, Bitmap> = coroutineScope {
        val size = async {
            // If there is a layout job, waiting for it means width and height are read after
            // layout finishes; if it is null, they are read at once.
            view.onLayoutJob?.join()
            view.width to view.height
        }
        val bitmap = async {
            BranodexVideoAdView.bitmapCache.get(url) ?: suspendCancellableCoroutine { cancellableContinuation ->
                val call = OkHttpClient()
                    .newCall(
                        Request.Builder()
                            .url(url)
                            .build()
                    )
                // Cancelling the waiting coroutine also cancels the network call.
                cancellableContinuation.invokeOnCancellation {
                    call.cancel()
                }
                FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        cancellableContinuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        runCatching { response.use {
                            val body = response.body!!
                            // Peeking before the first decode buffers a separate copy of the body,
                            // so the image can be read twice: once for its bounds and once for its
                            // pixels.
                            val secondRespBody = response.peekBody(Long.MAX_VALUE)
                            val option = BitmapFactory.Options()
                            option.inJustDecodeBounds = true
                            BitmapFactory.decodeStream(body.byteStream(), null, option)
                            val displayWidth = view.context.resources.displayMetrics.widthPixels
                            // Integer math: a 4000x2000 image on a 1080-pixel-wide display gives
                            // displayHeight 540, both ratios 3, and so inSampleSize 3.
                            val displayHeight = option.outHeight * displayWidth / option.outWidth
                            val heightRatio = option.outHeight / displayHeight
                            val widthRatio = option.outWidth / displayWidth
                            val inSampleSize = heightRatio.coerceAtMost(widthRatio)

                            option.inJustDecodeBounds = false
                            option.inSampleSize = inSampleSize
                            // If decoding fails, the !! throws, and the failure is passed to the
                            // waiting coroutine.
                            BitmapFactory.decodeStream(secondRespBody.byteStream(), null, option)!!
                        } }.onSuccess { bitmap ->
                            launch { BranodexVideoAdView.bitmapCache.put(url, bitmap) }
                            cancellableContinuation.resume(bitmap)
                        }.onFailure { exception ->
                            cancellableContinuation.resumeWithException(exception)
                        }
                    }
                })
            }
        }
        // Under coroutineScope, if either task fails, the other is cancelled.
        size.await() to bitmap.await()
    }
}
