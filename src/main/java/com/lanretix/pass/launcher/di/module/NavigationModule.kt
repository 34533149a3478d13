/*
 * Supplies a Navigator for a given Context by creating a new NavigationHandler on every call.
 */
package com.lanretix.pass.launcher.di.module

import android.content.Context
import com.lanretix.pass.launcher.navigation.NavigationHandler
import com.lanretix.pass.launcher.util.navigation.Navigator

object NavigationModule {

    fun provideNavigator(context: Context): Navigator {
        return NavigationHandler(context)
    }
}
