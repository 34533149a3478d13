/*
 * Declares notice-list actions, all synchronous: loading, refreshing and clearing notices, and
 * handling a click or a dismissal of a row given its index and a string.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.AuNoticeListContract;

public interface AuNoticeListUseCase {
    void loadNotices();

    void refreshNotices();

    void onNoticeClicked(AuNoticeListContract.AuNoticeRow auNoticeRow, int index, String linkUrl);

    void onNoticeDismissed(AuNoticeListContract.AuNoticeRow auNoticeRow, int index, String noticeTitle);

    void clearNoticeList();
}
