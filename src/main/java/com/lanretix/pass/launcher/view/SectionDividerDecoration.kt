/*
 * Draws a one-dp line under each visible row without changing the layout. The line spans the full
 * width when the next row is a section header; otherwise it is inset by ten dp on both sides.
 */
package com.lanretix.pass.launcher.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.util.DpConverter
import com.lanretix.pass.launcher.R

class SectionDividerDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val DIVIDER_LEFT_MARGIN = 10F
    }

    /**
     * Pixels per dp, used both as the stroke width and to scale the margin; at density 3 it is
     * 3px, giving a 30px inset.
     */
    private val dp = DpConverter.dpToPx(context, 1f)

    private val paint = Paint().apply {
        strokeWidth = dp
        color = ContextCompat.getColor(context, R.color.divider)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Zero offsets, so lines are drawn across item edges and take no extra space.
        outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(c, parent)
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        val right = parent.width

        // `getChildAt(i + 1)` is null for the last child, so the last row always gets the inset
        // line.
        for (i in 0 until childCount) {
            val top = parent.getChildAt(i).bottom
            when {
                parent.getChildAt(i + 1)?.id == R.id.sectionHeader -> canvas.drawLine(0f, top.toFloat(), right.toFloat(), top.toFloat(), paint)
                else -> canvas.drawLine(
                    DIVIDER_LEFT_MARGIN * dp,
                    top.toFloat(),
                    right - (DIVIDER_LEFT_MARGIN * dp),
                    top.toFloat(),
                    paint
                )
            }
        }
    }
}
