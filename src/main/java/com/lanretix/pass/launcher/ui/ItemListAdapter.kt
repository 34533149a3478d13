/*
 * Adapter base that asks subclasses for BaseViewHolder rows, binds each item from the items list,
 * and reports plain row taps through clickEvent as a PositionedItem. Holders that handle their own
 * clicks opt out through hasCustomClick.
 */
package com.lanretix.pass.launcher.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.log.entity.VideoStopType

abstract class ItemListAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PositionedItem(val item: Any?, val position: Int, val order: Int? = null)

    private val layoutInflater = LayoutInflater.from(context)

    var items: List<Any?> = emptyList()

    val clickEvent = MutableLiveData<PositionedItem>()

    override fun getItemCount(): Int = items.size

    fun getItem(index: Int): Any? = items[index]

    protected fun onItemBound(viewHolder: BaseViewHolder, item: Any?, position: Int) = Unit

    private fun onItemClick(item: Any?, position: Int, view: View) {
        // Set only while still unset, so a value chosen earlier is kept; the posted PositionedItem
        // carries no order.
        if (VideoStopType.videoStopType == null) {
            VideoStopType.videoStopType = VideoStopType.drop
        }
        clickEvent.postValue(PositionedItem(item, position))
    }

    open fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
        if (!holder.hasCustomClick()) {
            // The listener captures the item and position of this bind, so a tap reports what was
            // bound rather than the current list contents.
            holder.itemView.setOnClickListener {
                onItemClick(item, position, it)
            }
        }
        onItemBound(holder, item, position)
    }

    abstract fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createViewHolder(layoutInflater, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from createViewHolder, which returns a
        // BaseViewHolder.
        return bindViewHolder(holder as BaseViewHolder, position)
    }
}
