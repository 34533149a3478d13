package com.lanretix.pass.launcher.util

import androidx.annotation.StringRes
import com.lanretix.pass.launcher.util.navigation.NavigationAction

/**
 * Events a view model posts to its screen: move to a destination, go back, or show a message.
 * Not sealed: each screen handles only the events it takes.
 */
abstract class NavigationEvent {

    data class Navigate(
        val navAction: NavigationAction,
        val args: HashMap<String, Any>? = null
    ) : NavigationEvent() {
        val destination: NavigationAction get() = navAction
    }

    object Back : NavigationEvent()

    object TcgEvent : NavigationEvent()

    data class ShowMessageEvent(@StringRes val messageResId: Int) : NavigationEvent()

    data class ShowErrorEvent(val message: String) : NavigationEvent()
}
