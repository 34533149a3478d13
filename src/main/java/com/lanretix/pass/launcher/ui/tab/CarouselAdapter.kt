/*
 * Backs a RecyclerView of carousel ad rows. The row list is set from outside and each row is bound
 * by its position. Every view holder comes from one factory that shares the given event listener.
 */
package com.lanretix.pass.launcher.ui.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.ui.tab.viewholder.CarouselAdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.CarouselAdViewHolderFactory2.CarouselAdRowEventListener

class CarouselAdapter(
    private val listener: CarouselAdRowEventListener
) : RecyclerView.Adapter<BaseBindingViewHolder>() {

    /**
     * Replaced as a whole by setRowItems; no notify call is made here, so the view updates only
     * when the caller triggers it.
     */
    private var rowItems: List<CarouselAdContentRowItem> = emptyList()

    fun setRowItems(rowItems: List<CarouselAdContentRowItem>) {
        this.rowItems = rowItems
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    /**
     * Uses the row item's own id, so the id follows the item rather than its position in the list.
     */
    override fun getItemId(position: Int): Long {
        return rowItems[position].id
    }

    /**
     * Returns null for an out-of-range position, unlike onBindViewHolder, which indexes the list
     * directly.
     */
    fun getItem(position: Int): CarouselAdContentRowItem? {
        return rowItems.getOrNull(position)
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder, position: Int) {
        holder.bindItem(
            rowItems[position],
            position
        )
    }

    /**
     * viewType is ignored, so every row gets the same kind of holder from the factory.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CarouselAdViewHolderFactory.createViewHolder(
            inflater = inflater,
            parent = parent,
            listener = listener
        )
    }
}
