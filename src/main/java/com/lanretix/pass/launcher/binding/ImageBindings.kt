/*
 * Static view helpers: set a drawable by resource name, load images with Glide and placeholders,
 * tint an image, choose a word-break style and toggle visibility. Each function is @JvmStatic, so
 * Java and generated code can call it as a plain static method on ImageBindings. Apart from
 * getDrawableId, which backs setImageByName, the helpers are independent and share no state.
 */
package com.lanretix.pass.launcher.binding

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.text.LineBreakConfig
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lanretix.pass.launcher.R

object ImageBindings {
    @JvmStatic
    fun setImageByName(imageView: ImageView, drawableName: String?) {
        // If no drawable matches the name, getDrawableId yields 0.
        imageView.setImageResource(getDrawableId(imageView.context, drawableName))
    }

    @JvmStatic
    fun ImageView.setTintColor(color: Int) {
        setColorFilter(color)
    }

    @JvmStatic
    fun setWordBreak(textView: TextView, word: Boolean) {
        // setLineBreakWordStyle exists only from API 33; on older devices the call is skipped and
        // the flag has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            textView.setLineBreakWordStyle(if (word) LineBreakConfig.LINE_BREAK_WORD_STYLE_PHRASE else LineBreakConfig.LINE_BREAK_WORD_STYLE_NONE)
        }
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int) {
        // The memory cache is skipped, so each bind reads again from the disk cache or the
        // network; AUTOMATIC lets Glide choose what to store on disk.
        Glide.with(view.context).load(url)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(placeholder).skipMemoryCache(true)
            .into(view)
    }

    @JvmStatic
    fun loadImageWithCrossFade(view: ImageView, url: String?, placeholder: Int) {
        // Same request as loadImage plus centerCrop; no transition option is set here.
        Glide.with(view.context).load(url)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(placeholder).skipMemoryCache(true)
            .centerCrop()
            .into(view)
    }

    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean) {
        // INVISIBLE keeps the view's layout space, whereas setVisibleOrGone frees it.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun loadImageWithFallback(imageView: ImageView, url: String?) {
        // A null url skips Glide entirely and shows only the placeholder colour as the background.
        if (url == null) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setBackgroundColor(
                ContextCompat.getColor(
                    imageView.context.applicationContext,
                    R.color.image_placeholder
                )
            )
        } else {
            Glide.with(imageView)
                .load(url)
                .placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide set the loaded drawable on the view itself.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Switches to FIT_CENTER for the error colour; returning false keeps
                        // Glide's default handling, which shows the error drawable.
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        return false
                    }
                })
                .into(imageView)
        }
    }

    private fun getDrawableId(context: Context, name: String?): Int {
        return if (name == null) {
            // getIdentifier returns 0 when no drawable has this name; it does not fall back to
            // default_image.
            R.drawable.default_image
        } else context.resources.getIdentifier(name, "drawable", context.packageName)
    }

}
