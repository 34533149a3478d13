package com.lanretix.pass.launcher.entity

import androidx.databinding.k_2

/**
 * Each default creates a new k_2 per instance, so no two objects share one.
 */
data class OverlayAdData(
    val title: k_2 = k_2(),
    val subtext: k_2 = k_2(),
    val adLabel: k_2 = k_2(),
    val imageUrl: k_2 = k_2()
)
