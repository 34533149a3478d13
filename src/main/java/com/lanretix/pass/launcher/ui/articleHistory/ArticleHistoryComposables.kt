/*
 * Holds one reusable composable lambda that draws the filled Material delete icon, labelled
 * "delete" for accessibility.
 */
package com.lanretix.pass.launcher.ui.articleHistory

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

object ArticleHistoryComposables {
    val deleteIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, "delete")
    }
}
