/*
 * Inflates the list layout as the page's root view. It stores that swipe-refresh layout and its
 * recycler view on the fragment, then calls setupViews before returning the view.
 */
package com.lanretix.pass.launcher.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanretix.pass.launcher.R

internal class TabFragmentSwipeRefreshFactory(
    private val fragment: TabFragment,
    private val container: ViewGroup?
) {
    internal fun inflateSwipeRefreshView(context: Context): View {
        // Attach is false because AndroidView adds the returned view itself. The container only
        // supplies layout params and may be null.
        val swipeRefreshLayout = LayoutInflater.from(context)
            .inflate(R.layout.tab_page_list, container, false) as SwipeRefreshLayout

        fragment.swipeRefreshLayout = swipeRefreshLayout
        fragment.recyclerView = swipeRefreshLayout.findViewById<RecyclerView>(R.id.recycler_view)
        fragment.setupViews()

        return swipeRefreshLayout
    }
}
