package com.lanretix.pass.launcher.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderProvider {
    /**
     * Implementers return their RecyclerView.p_2 object through this method.
     */
    RecyclerView.p_2 getViewHolder();
}
