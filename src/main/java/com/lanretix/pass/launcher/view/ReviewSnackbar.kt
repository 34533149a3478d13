/*
 * A custom bottom bar inflated from the review snackbar layout, exposing its close and review
 * buttons for the caller to wire up. `make` finds a parent by walking up from the given view and
 * returns null when none is found, so callers must handle null. `ContentCallback` runs no content
 * animation in or out.
 */
package com.lanretix.pass.launcher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.lanretix.pass.launcher.R

class ReviewSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<ReviewSnackbar>(parent, content, contentViewCallback) {

    companion object {
        fun make(view: View, duration: Int): ReviewSnackbar? {
            findContentParent(view)?.let { parent ->
                val content = LayoutInflater.from(view.context)
                    .inflate(R.layout.review_snackbar, parent, false)
                return ReviewSnackbar(parent, content, ContentCallback()).apply {
                    setDuration(duration)
                }
            }
            return null
        }

        /**
         * Returns the first CoordinatorLayout or window content frame met on the way up. Otherwise
         * `fallback` is overwritten at each FrameLayout, so it ends as the highest one: with a
         * view in FrameLayout A inside FrameLayout B, B is returned.
         */
        private fun findContentParent(view: View): ViewGroup? {
            var curr: View? = view
            var fallback: ViewGroup? = null
            do {
                if (curr is CoordinatorLayout) return curr
                if (curr is FrameLayout && curr.id == android.R.id.content) return curr
                if (curr is FrameLayout) fallback = curr
                curr = curr?.parent as? View
            } while (curr != null)
            return fallback
        }
    }

    /**
     * Looked up in the bar's own view, which contains the inflated content; it fails if the layout
     * lacks these ids.
     */
    val closeButton: ImageView = view.findViewById(R.id.close)

    val reviewButton: TextView = view.findViewById(R.id.review)

    class ContentCallback : com.google.android.material.snackbar.ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {}

        override fun animateContentOut(delay: Int, duration: Int) {}
    }
}
