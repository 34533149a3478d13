/*
 * Declares tab list operations: suspending fetch, update, refresh and delete calls that take a
 * Continuation, plus observeTabs, which exposes the tabs as a StateFlow.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.data.TabListRowItem;

import kotlin.coroutines.Continuation;

public interface TabListUseCase {
    Object fetchTabList(Continuation continuation);
    Object updateTabItem(TabListRowItem tabListRowItem, Continuation continuation);
    Object fetchTabContent(String tabId, Continuation continuation);
    kotlinx.coroutines.flow.StateFlow observeTabs();
    Object refreshTabs(Continuation continuation);
    Object deleteTab(String tabId, Continuation continuation);
}
