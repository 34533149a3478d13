package com.lanretix.pass.launcher.ui.menu

import androidx.compose.runtime.Composable
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBarWithoutArrow
import com.lanretix.pass.launcher.R

object MenuFragmentSingletons {
    /**
     * getComposable returns whatever this field holds, so reassigning it changes the top bar of
     * every later caller.
     */
    @JvmField
    var `lambda-1`: @Composable () -> Unit = {
        CarrotTopAppBarWithoutArrow(R.string.menuTitle)
    }

    /**
     * Retrieves the Composable function for the top app bar without navigation arrow.
     *
     * @return A Composable function of type () -> Unit.
     */
    fun getComposable(): @Composable () -> Unit {
        return `lambda-1`
    }
}
