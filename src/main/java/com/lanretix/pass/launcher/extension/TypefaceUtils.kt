/*
 * Wraps a Typeface in a span: API 28+ uses the platform TypefaceSpan, while older versions use
 * CustomTypefaceSpan.
 */
package com.lanretix.pass.launcher.extension

import android.graphics.Typeface
import android.os.Build
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import androidx.annotation.RequiresApi

fun Typeface.createTypefaceSpan(): MetricAffectingSpan {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        createTypefaceSpanApi28(this)
    } else {
        CustomTypefaceSpan(this)
    }
}

/**
 * Kept as its own function so the API 28 constructor is called only behind the version check.
 */
@RequiresApi(Build.VERSION_CODES.P)
private fun createTypefaceSpanApi28(typeface: Typeface): TypefaceSpan {
    return TypefaceSpan(typeface)
}
