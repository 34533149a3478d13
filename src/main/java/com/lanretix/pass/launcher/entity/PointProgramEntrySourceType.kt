/*
 * Links each entry source to a Location, and find looks a source up by that location's logLocation
 * string.
 */
package com.lanretix.pass.launcher.entity

enum class PointProgramEntrySourceType(val location: Location) {
    CampaignDialog(Location.PointProgramCampaignPopup),
    Banner(Location.PointProgramBanner),
    Tab(Location.PointProgramTab);

    companion object {
        fun find(targetLogLocation: String?): PointProgramEntrySourceType? {
            for (entry in values()) {
                if (entry.location.logLocation == targetLogLocation) {
                    return entry
                }
            }
            // Callers get null when no source matches.
            return null
        }
    }
}
