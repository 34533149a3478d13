/*
 * Holds the dialog's state and turns each user action into a close request, a click log, and, for
 * the two buttons, a navigation event. The checkbox state lives in isCheckedNotShowAgainLiveData,
 * and when it is true at the moment either button is tapped, warmUpCache runs in viewModelScope,
 * tied to this view model's lifetime. Closing is signalled only by setting the private _dismiss to
 * true, which the fragment observes.
 */
package com.lanretix.pass.launcher.ui.train

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.TransferUnregisteredClick
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.CacheWarmupUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch

/**
 * 列車設定登録のダイアログ画面の ViewModelです。
 */
class TrainRouteRegisterDialogViewModel(
    private val trainRouteRegisterUseCase: CacheWarmupUseCase,
    private val appLogUseCase: LogRecorderUseCase
) : BaseViewModel() {
    override fun loadData() {
    }


    /**
     * Starts false and is written with value on the main thread, so a button tap right after a
     * check sees the new state.
     */
    val isCheckedNotShowAgainLiveData = MutableLiveData(false)

    /**
     * Starts false so nothing closes on the first observe; the code here only ever sets it to
     * true, never back.
     */
    private val _dismiss = MutableLiveData(false)
    val dismiss: LiveData<Boolean>
        get() = _dismiss

    /**
     * Returns the same constant on each read; the View log and navigation actions take
     * logLocation.logLocation, while logClick passes the Location itself.
     */
    val logLocation: Location
        get() = Location.TransferUnregisteredPopup

    /**
     * 登録ボタンタップ時の処理を行います。
     */
    fun onClickRegister() {
        // Example: checked means warmUpCache runs, the log gets true and navigation goes to
        // TrainRouteRegister; unchecked means no use case call and the log gets false, not null.
        if (isCheckedNotShowAgainLiveData.value == true) {
            // 「次回以降表示しない」がチェックされていた場合のみユースケースを実行
            viewModelScope.launch {
                trainRouteRegisterUseCase.warmUpCache()
            }
        }
        // postValue applies the flag later on the main thread, so the log and navigation event
        // below are issued before the observer dismisses.
        _dismiss.postValue(true)
        // ボタンタップログを送信
        logClick("register_button", isCheckedNotShowAgainLiveData.value)
        postEvents(
            NavigationEvent.Navigate(
                NavigationAction.TrainRouteRegister(logLocation.logLocation)
            )
        )
    }

    /**
     * 登録しないボタンタップ時の処理を行います。
     */
    fun onClickNotRegister() {
        // Same gate as onClickRegister; only the log target and the navigation action, Train,
        // differ.
        if (isCheckedNotShowAgainLiveData.value == true) {
            // 「次回以降表示しない」がチェックされていた場合のみユースケースを実行
            viewModelScope.launch {
                trainRouteRegisterUseCase.warmUpCache()
            }
        }
        _dismiss.postValue(true)
        // ボタンタップログを送信
        logClick("not_register_button", isCheckedNotShowAgainLiveData.value)
        postEvents(NavigationEvent.Navigate(NavigationAction.Train(logLocation.logLocation)))
    }

    /**
     * 「次回以降表示しない」チェックボックスのチェックが変更された際に処理を行います。
     */
    fun onChangeCheckedNotShowAgain(checked: Boolean) {
        // Uses value rather than postValue, so it must be called on the main thread.
        isCheckedNotShowAgainLiveData.value = checked
    }

    /**
     * 「OSの戻るボタン」タップ時の処理を行います。
     */
    override fun onBackPressed() {
        // Back and background taps omit isShowAgain, so their logs carry null for it, and they
        // post no navigation event.
        logClick("android_return_button")
        _dismiss.postValue(true)
    }

    /**
     * 背景タップ時の処理を行います。
     */
    fun onClickBackground() {
        logClick("background_button")
        _dismiss.postValue(true)
    }

    /**
     * ボタンタップログを送信します。
     */
    private fun logClick(
        target: String,
        isShowAgain: Boolean? = null,
    ) {
        // Each click log combines the fixed popup location, the target string and the optional
        // checkbox value.
        appLogUseCase.recordEvent(
            TransferUnregisteredClick.create(logLocation, target, isShowAgain)
        )
    }

    /**
     * 画面表示ログを送信します。
     */
    fun onViewShown() {
        // Called from the fragment's onStart, so it is recorded each time the dialog becomes
        // visible.
        appLogUseCase.recordEvent(View(logLocation.logLocation))
    }

    override fun onCleared() {
    }
}
