package com.lanretix.pass.launcher.entity

class AreaSettingContract {
    /**
     * Why an area setting screen failed: loading its list, or saving the chosen area.
     */
    sealed class AreaSettingError {
        object Load : AreaSettingError()
        object Save : AreaSettingError()
    }
}
