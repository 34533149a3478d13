/*
 * Models the support menu: a SupportMenuSection is a Section holding an ordered list of rows, each
 * pairing an integer title and icon with a navigation destination and a log target.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.util.navigation.NavigationAction

class AuUserInformationContract {
    sealed class Section {
        data class SupportMenuRow(
            val title: Int,
            val icon: Int,
            val destination: NavigationAction,
            val logTarget: String
        )

        data class SupportMenuSection(
            val rows: List<SupportMenuRow>,
        ) : Section()
    }
}
