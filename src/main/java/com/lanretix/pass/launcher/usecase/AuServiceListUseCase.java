/*
 * Declares service-list actions: a suspend fetch; synchronous load, refresh and clear; and click
 * and long-click handlers that receive the row, its index and a string.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.AuServiceListContract;
import kotlin.coroutines.Continuation;

public interface AuServiceListUseCase {
    Object fetchServiceList(Continuation continuation);

    void loadServices();

    void refreshServices();

    void onServiceClicked(AuServiceListContract.AuServiceRow auServiceRow, int index, String serviceId);

    void onServiceLongClicked(AuServiceListContract.AuServiceRow auServiceRow, int index, String serviceName);

    void clearServices();
}
