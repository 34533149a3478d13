/*
 * Builds filtered and mapped LiveData on MediatorLiveData, which watches the source only while the
 * output has active observers.
 */
package com.lanretix.pass.launcher.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): MutableLiveData<T> {
    val outputLiveData = MediatorLiveData<T>()
    outputLiveData.addSource(this) {
        // A rejected value is dropped, so the output keeps its last accepted value.
        if (predicate(it)) {
            outputLiveData.value = it
        }
    }
    return outputLiveData
}

infix fun <T, R> LiveData<T>.map(transform: (T) -> R?): MutableLiveData<R> =
    MediatorLiveData<R>().also {
        // A null from transform skips the update instead of emitting null.
        it.addSource(this) { data ->
            transform(data)?.let { newData ->
                it.value = newData
            }
        }
    }
