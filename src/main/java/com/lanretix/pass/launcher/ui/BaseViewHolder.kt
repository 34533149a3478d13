/*
 * Base RecyclerView holder; returning true from hasCustomClick stops ItemListAdapter from
 * attaching its own row click listener.
 */
package com.lanretix.pass.launcher.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindItem(item: Any?, position: Int)

    open fun hasCustomClick(): Boolean = false
}
