/*
 * Declares a notice list view. Suspend calls load the list, and fetch one notice or mark it read
 * by its long id. Synchronous handlers receive a clicked or long-clicked row with its index and
 * Location.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Location;
import com.lanretix.pass.launcher.entity.NoticeListViewContract;
import kotlin.coroutines.Continuation;

public interface NoticeListViewUseCase {
    Object fetchNoticeById(long noticeId, Continuation continuation);

    Object loadNoticeList(Continuation continuation);

    Object markNoticeRead(long noticeId, Continuation continuation);

    void onNoticeRowClicked(NoticeListViewContract.RowItem rowItem, int index, Location location);

    void onNoticeRowLongClicked(NoticeListViewContract.RowItem rowItem, int index, Location location);
}
