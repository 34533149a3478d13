/*
 * Turns an HTML string into styled text: it parses the markup, then walks the resulting spans to
 * strip underlines from links and to recolor and refont bold runs. Both passes edit the parsed
 * Spannable in place, so they must run after parsing. They look at different span types, so their
 * order relative to each other does not change the result.
 */
package com.lanretix.pass.launcher.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.lanretix.pass.launcher.R

fun htmlToStyledText(context: Context, html: String): Spannable {
    val styledSpannable = parseHtml(html)
    styledSpannable.underlineLinks()
    styledSpannable.applyBoldTypeface(context)
    return styledSpannable
}

// HTML 文字列を Spannable に変換
private fun parseHtml(html: String): Spannable {
    // Compact mode separates block elements with single newlines rather than blank lines.
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    // The cast assumes the returned text is mutable; if it is not, this throws ClassCastException.
    return spanned as Spannable
}

// 下線を削除するユーティリティ関数
private fun Spannable.underlineLinks()
{
    // Each link keeps its URLSpan and stays clickable; only an extra span covering the same range
    // is added, and it turns underlining off when drawing.
    getSpans(0, length, URLSpan::class.java).forEach {
        setSpan(object : UnderlineSpan() {
            override fun updateDrawState(tp: TextPaint) {
                tp.isUnderlineText = false // 下線を削除
            }
        }, getSpanStart(it), getSpanEnd(it), 0)
    }
}

// Bold に CustomTypefaceSpan を適用、黒に
private fun Spannable.applyBoldTypeface(context: Context)
{
    // Throws if the font resource cannot be loaded.
    val typeface: Typeface = ResourcesCompat.getFont(context, R.font.din_next_lt_pro_bold)!!

    getSpans(0, length, StyleSpan::class.java).forEach {
        // Only plain bold matches; a bold-italic span has a different style value and is left
        // unchanged.
        if (it.style == Typeface.BOLD) {
            setSpan(ForegroundColorSpan(Color.BLACK), getSpanStart(it), getSpanEnd(it), 0)
            setSpan(typeface.createTypefaceSpan(), getSpanStart(it), getSpanEnd(it), 0)
        }
    }
}
