package com.lanretix.pass.launcher.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Base adapter for typed lists diffed by androidx ListAdapter. Subclasses only supply view
 * holders; clicks on holders without their own click handling are reported through clickItem.
 */
abstract class BaseListAdapter<T : Any, VH : BaseViewHolder>(context: Context) :
    ListAdapter<T, VH>(EqualityDiff<T>()) {

    private val layoutInflater = LayoutInflater.from(context)

    val clickItem = MutableLiveData<ItemListAdapter.PositionedItem>()

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(layoutInflater, parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
        if (!holder.hasCustomClick()) {
            holder.itemView.setOnClickListener { clickItem.value = ItemListAdapter.PositionedItem(item, position) }
        }
    }

    public override fun getItem(position: Int): T = super.getItem(position)

    /** Rebinds the row at position, e.g. after its item changed in place. */
    fun refreshItem(position: Int) = notifyItemChanged(position)

    private class EqualityDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
