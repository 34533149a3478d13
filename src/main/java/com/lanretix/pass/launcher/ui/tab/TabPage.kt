/*
 * Lays out the tab page as the inflated list view with a loading layout on top, both filling a
 * centred box. The loading and error flags are observed as Compose state, so each new value
 * recomposes the overlay. Each state starts from the source's current value, which may be null.
 * The list view is created by onCreateView and joins Compose nested scrolling.
 */
package com.lanretix.pass.launcher.ui.tab

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.livedata.observeAsState
import com.lanretix.pass.launcher.ui.composable.LoadingLayout
import com.lanretix.pass.launcher.util.AdClickEventData

@Composable
fun TabPage(
    onCreateView: (Context) -> View,
    isLoadingLiveEvent: AdClickEventData<Boolean>,
    isErrorLiveEvent: AdClickEventData<Boolean>,
    reloadAction: () -> Unit
) {
    val isLoading = isLoadingLiveEvent.observeAsState()
    val isError = isErrorLiveEvent.observeAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Box draws later children above earlier ones, so the list goes first and LoadingLayout
        // covers it.
        TabPageList(onCreateView)

        LoadingLayout(
            isLoading.value,
            isError.value,
            reloadAction
        )
    }
}

@Composable
private fun TabPageList(
    onCreateView: (Context) -> View
) {
    // Lets the inflated view take part in Compose nested scrolling
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    // AndroidView calls the factory to build the view, and calls update on recomposition.
    // TabPageEmptyViewCallback does nothing, so the view is never changed from here after it is
    // created.
    AndroidView(
        factory = { context ->
            onCreateView(context)
        },
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
        update = TabPageEmptyViewCallback
    )
}
