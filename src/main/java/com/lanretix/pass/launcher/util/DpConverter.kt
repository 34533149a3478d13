package com.lanretix.pass.launcher.util

import android.content.Context

/**
 * Converts density-independent pixels to screen pixels with the display density of the context.
 */
object DpConverter {
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
