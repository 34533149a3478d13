package com.lanretix.pass.launcher.entity

import androidx.annotation.StringRes
import com.lanretix.pass.launcher.data.District

class DistrictSelectionContract {
    /**
     * A district list row: the current setting (a city area or the current location), the
     * current-location header and row, a section header, or a single district.
     */
    sealed class DistrictSelectionRowItem {
        data class SectionRowItem(@StringRes val titleRes: Int) : DistrictSelectionRowItem()
        data class DistrictRowItem(val district: District) : DistrictSelectionRowItem()
        data class CurrentSettingCityAreaRowItem(val title: String?) : DistrictSelectionRowItem()
        object CurrentSettingCurrentLocationRowItem : DistrictSelectionRowItem()
        object CurrentLocationSectionItem : DistrictSelectionRowItem()
        object CurrentLocationRowItem : DistrictSelectionRowItem()
    }
}
