/*
 * Holds a notice row model whose date text is computed once from the notice's start time when the
 * row is built.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.extension.formatShortDayOfWeek
import com.lanretix.pass.launcher.R

class NoticeListViewContract {

    data class RowItem(
        val placeholder: Int = R.drawable.notice_placeholder,
        val notice: Notice,
        val publishedAt: String = notice.startAt.formatShortDayOfWeek()
    )
}
