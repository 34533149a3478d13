package com.lanretix.pass.launcher.entity

import androidx.annotation.StringRes

class PrefectureSelectionContract {
    /**
     * A prefecture list row is either a section header or a single prefecture.
     */
    sealed class PrefectureSelectionRowItem {
        data class SectionRowItem(@StringRes val titleRes: Int) : PrefectureSelectionRowItem()
        data class PrefectureRowItem(val prefecture: Prefecture) : PrefectureSelectionRowItem()
    }
}
