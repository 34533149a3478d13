package com.lanretix.pass.launcher.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderProvider {
    /**
     * Implementers return their RecyclerView.LayoutManager object through this method.
     */
    RecyclerView.LayoutManager getViewHolder();
}
