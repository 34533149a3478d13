package com.lanretix.pass.launcher.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Hands the URL of a tapped link to onLinkClick. When it returns true the tap is consumed;
 * otherwise the link opens as LinkMovementMethod would open it.
 */
class LinkClickMovementMethod(
    private val onLinkClick: (link: String) -> Boolean
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null && onLinkClick(link.url)) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
