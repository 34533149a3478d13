package com.lanretix.pass.launcher.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.util.NavigationEvent
import kotlinx.coroutines.Job

abstract class BaseViewModel : ViewModel() {

    companion object {
        const val BACK_BUTTON_TARGET = "android_return_button"

        /**
         * All view models share one handler on the main looper, so events always run on the main
         * thread.
         */
        private val handler = Handler(Looper.getMainLooper())
    }

    var eventBus: ((NavigationEvent) -> Unit)? = null

    val onClickedHome = MutableLiveData<Boolean>()

    var isFontButtonHidden = true
    val jobList: MutableList<Job> = ArrayList()

    open fun loadData() {}

    fun postEvents(vararg events: NavigationEvent) {
        handler.post {
            // The bus is read when the block runs, not when it is posted. If it is null by then,
            // the events are dropped.
            eventBus?.let { bus -> events.forEach { bus.invoke(it) } }
        }
    }

    fun sendEvent(event: NavigationEvent) = postEvents(event)

    open fun onHomeClicked() {
        onClickedHome.postValue(true)
    }

    protected fun cancelJobs() {
        if (jobList.isEmpty()) return
        jobList.forEach { it.cancel() }
        // Cancelled jobs are removed so they are not cancelled again or kept alive.
        jobList.clear()
    }


    fun clearJobs() {
        cancelJobs()
    }

    override fun onCleared() {
        super.onCleared()
        eventBus = null
    }

    /** Where the screen sits, for logs; screens that log override it. */
    open val location: Location get() = Location.NotUseLocation

    /** Back was pressed on the screen; screens that handle it override this. */
    open fun onBackPressed() {}

    /** Posts navigation events to the screen; the same as postEvents. */
    fun navigate(vararg events: NavigationEvent) = postEvents(*events)
}
