/*
 * View model for ForceUpdateFragment; its loadData override does nothing.
 */
package com.lanretix.pass.launcher.ui.forceupdate

import com.lanretix.pass.launcher.ui.BaseViewModel

class ForceUpdateViewModel : BaseViewModel() {
    override fun loadData() {
    }
}
