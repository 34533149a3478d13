/*
 * Applies one fixed typeface as a text span. Setting it in both the measure hook and the draw hook
 * keeps the measured width in line with the glyphs that are drawn.
 */
package com.lanretix.pass.launcher.extension

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

// カスタムTypefaceSpan
internal class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
