/*
 * Row types for a city picker list, either a section heading or a city entry.
 */
package com.lanretix.pass.launcher.entity

class CitySelectionContract {
    sealed class CitySelectionRowItem {
        data class SectionRowItem(val title: String) : CitySelectionRowItem()
        data class CityRowItem(val city: City) : CitySelectionRowItem()
    }
}
