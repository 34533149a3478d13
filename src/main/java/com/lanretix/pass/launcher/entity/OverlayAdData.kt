package com.lanretix.pass.launcher.entity

import androidx.databinding.ObservableField

/**
 * Each default creates a new ObservableField per instance, so no two objects share one.
 */
data class OverlayAdData(
    val title: ObservableField<String> = ObservableField(),
    val subtext: ObservableField<String> = ObservableField(),
    val adLabel: ObservableField<String> = ObservableField(),
    val imageUrl: ObservableField<String> = ObservableField()
)
