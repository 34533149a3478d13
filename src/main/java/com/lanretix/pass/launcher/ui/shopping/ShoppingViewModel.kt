/*
 * Backs the shopping screen. It supplies the page and error URLs from DeviceInfoUseCase, holds the
 * reload and error LiveData the fragment observes, and records click and view events through
 * LogRecorderUseCase. The getters return the mutable instances, so the fragment writes
 * shouldShowError directly.
 */
package com.lanretix.pass.launcher.ui.shopping

import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.DeviceInfoUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.view.ActionCallback

class ShoppingViewModel(
    private val appLogUseCase: LogRecorderUseCase,
    private val shoppingUseCase: DeviceInfoUseCase,
) : BaseViewModel(), ActionCallback {
    override fun loadData() {
    }


    /**
     * Has no initial value, so its observer first fires when onAction sets it. Later sets fire
     * again even when the value stays true.
     */
    private var reload = MutableLiveData<Boolean>()
    /**
     * Starts false, so the first observe calls setLoading(false).
     */
    private val shouldShowError = MutableLiveData(false)

    override fun onAction() {
        reload.value = true
        logClick("reload_button")
    }

    override fun onHomeClicked() {
        // Logs after the base class handling.
        super.onHomeClicked()
        logClick("home_button")
    }

    fun onReturnClick() {
        logClick("android_return_button")
    }

    fun getShoppingUrl(): String? {
        // Returns getLocaleTag() as is. A null or empty value means the fragment loads nothing.
        return shoppingUseCase.getLocaleTag()
    }

    fun getReloadLiveData(): MutableLiveData<Boolean> {
        return reload
    }

    fun getShouldShowError(): MutableLiveData<Boolean> {
        return shouldShowError
    }

    fun getErrorUrl(): String? {
        // Returns getCarrierName() and may be null.
        return shoppingUseCase.getCarrierName()
    }

    override val location: Location get() = Location.Shopping

    private fun logClick(target: String) {
        // Each click is tagged with the logLocation of Location.Shopping.
        appLogUseCase.recordEvent(
            Click(
                location = location.logLocation,
                target = target
            )
        )
    }

    fun logView() {
        // Each view event is tagged with the fixed source location "tab:1".
        appLogUseCase.recordEvent(
            View(
                location = location.logLocation,
                sourceLocation = SOURCE_LOCATION
            )
        )
    }

    companion object {
        private const val SOURCE_LOCATION = "tab:1"
    }
}
