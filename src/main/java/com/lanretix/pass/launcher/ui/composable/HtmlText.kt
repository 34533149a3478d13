package com.lanretix.pass.launcher.ui.composable

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.lanretix.pass.launcher.extension.htmlToStyledText
import com.lanretix.pass.launcher.util.LinkClickMovementMethod
import kotlin.math.max
import com.lanretix.pass.launcher.R

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    textStyle: TextStyle,
    @ColorInt linkColor: Int? = null,
    onClickLinks: (link: String) -> Unit,
    lineSpacing: Float = 1f,
) {
    // Only html is reapplied on recomposition. Style, link color, spacing and the click callback
    // are read once, when the TextView is created.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            // Extra line spacing is what the line height leaves over the font size
            val lineSpacingExtra = spToPx(
                fontSpToPx = max(textStyle.lineHeight.value - textStyle.fontSize.value - SPACING_FIX, 0f).toInt(),
                context = context,
            )
            val gravity = when (textStyle.textAlign) {
                TextAlign.Center -> Gravity.CENTER
                TextAlign.End -> Gravity.END
                else -> Gravity.START
            }
            val fontFamily = ResourcesCompat.getFont(
                context,
                if (textStyle.fontWeight == FontWeight.Normal) R.font.regular else R.font.bold,
            )
            TextView(context).apply {
                // This setter takes sp, so the Compose font size carries over unscaled.
                textSize = textStyle.fontSize.value
                setLineSpacing(lineSpacingExtra, lineSpacing)
                setTextColor(textStyle.color.toArgb())
                this.gravity = gravity
                typeface = fontFamily
                linkColor?.let { setLinkTextColor(it) }
                movementMethod = LinkClickMovementMethod { link ->
                    onClickLinks.invoke(link)
                    return@LinkClickMovementMethod true
                }
            }
        },
        update = { textView ->
            textView.text = htmlToStyledText(textView.context, html)
        },
    )
}

/**
 * Converts through display metrics, so the user's font scale applies.
 */
fun spToPx(fontSpToPx: Int, context: Context): Float {
    val sp = fontSpToPx.toFloat()
    val r = context.resources
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.displayMetrics)
}

private const val SPACING_FIX: Float = 3f
