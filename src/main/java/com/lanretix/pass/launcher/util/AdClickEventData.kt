package com.lanretix.pass.launcher.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * LiveData carrying screen events and states. send sets the value on the main thread; post may be
 * called from any thread. name tells the observers apart in observe.
 */
class AdClickEventData<T> : MutableLiveData<T>() {

    fun send(value: T) {
        setValue(value)
    }

    fun post(value: T) {
        postValue(value)
    }

    fun observe(owner: LifecycleOwner, name: String, onChanged: (T) -> Unit) {
        observe(owner) { value -> onChanged(value) }
    }
}
