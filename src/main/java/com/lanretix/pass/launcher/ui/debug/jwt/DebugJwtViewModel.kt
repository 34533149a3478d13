/*
 * Loads user status as nested maps and flattens them into section and item rows for the JWT debug
 * screen, published through jwtRow. Copying an item posts its text to copyOnClipboardEvent for an
 * observer to handle. Items without text are ignored. loadData is empty, so rows appear only after
 * reload or loadJwtRows is called.
 */
package com.lanretix.pass.launcher.ui.debug.jwt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.DebugJwtContract.DebugJwtRow
import com.lanretix.pass.launcher.entity.DebugJwtContract.DebugJwtRow.DebugJwtItem
import com.lanretix.pass.launcher.entity.DebugJwtContract.DebugJwtRow.DebugJwtSection
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.UserStatusUseCase
import kotlinx.coroutines.launch

class DebugJwtViewModel(private val debugUseCase: UserStatusUseCase) : BaseViewModel() {
    override fun loadData() {
    }


    val jwtRow = MutableLiveData<List<DebugJwtRow>>()

    val copyOnClipboardEvent = MutableLiveData<String>()

    fun copyItemToClipboard(item: DebugJwtRow.DebugJwtItem) {
        val text = item.text ?: return
        copyOnClipboardEvent.value = text
    }

    fun reload() {
        loadJwtRows()
    }

    fun loadJwtRows() {
        viewModelScope.launch {
            // The cast is unchecked: the result is read as section name to a map of field name to
            // nullable value.
            val debugUseCaseModel = debugUseCase.loadUserStatus() as Map<String, Map<String, String?>>
            val res = mutableListOf<DebugJwtRow>()
            // Each outer key adds a section row followed by one item row per inner key in key
            // order; for example, {"h":{"alg":"x"}} gives Section(h), Item(alg, x).
            debugUseCaseModel.keys.forEach { key1 ->
                res.add(DebugJwtSection(key1))
                debugUseCaseModel[key1]?.keys?.forEach { key2 ->
                    res.add(DebugJwtItem(key2, debugUseCaseModel[key1]?.get(key2)))
                }
            }
            // The whole list is replaced in one assignment, so observers receive the complete
            // rebuilt rows rather than partial updates.
            jwtRow.value = res
        }
    }

    override fun onCleared() {}
}
