/*
 * Row and section models for the all-services screen, grouped under one sealed SectionedRows type
 * so a single list can hold inquiry balances, support links, au app entries and side menu notices
 * together. Resource-based rows carry string and drawable IDs plus a NavigationAction and log
 * target, while Synapse-backed rows carry server text, an icon URL and the SynapseItem.
 */
package com.lanretix.pass.launcher.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanretix.pass.launcher.extension.formatThousands
import com.lanretix.pass.launcher.util.navigation.NavigationAction

class AllServiceContract {

    // 各要素用の型
    data class Section(
        @StringRes val title: Int
    )

    sealed class SectionedRows {
        data class InquiryRow(
            val auPay: Long?,
            val point: Long?
        ) : SectionedRows() {
            /**
             * Formatted balances are recomputed on each read; a null amount shows as "-" rather
             * than a number.
             */
            val auPayFormatted: String
                get() = auPay?.formatThousands() ?: "-"

            val pointFormatted: String
                get() = point?.formatThousands() ?: "-"

            companion object {
                const val WALLET_TARGET = "au_pay_and_ponta_point"
                const val WALLET_PLACEMENT = 1
            }
        }

        // サポートセクションリスト
        data class SupportMenuSectionedRows(
            val section: Section,
            val rows: List<SupportMenuRow>
        ) : SectionedRows() {

            data class SupportMenuRow(
                @param:StringRes val title: Int,
                @param:DrawableRes val icon: Int,
                val destination: NavigationAction,
                val logTarget: String
            )
        }

        data class AuAppSectionedRows(
            val section: Section,
            val rows: List<AuServiceRow>
        ) : SectionedRows() {

            /**
             * A single rows list may mix AppRow, built from local resources, with SynapseAppRow,
             * built from a server-supplied title and icon URL.
             */
            sealed class AuServiceRow {

                // auサービスのアプリを表すデータ
                data class AppRow(
                    @StringRes val title: Int,
                    @DrawableRes val icon: Int,
                    val destination: NavigationAction,
                    val logTarget: String
                ) : AuServiceRow()

                // auサービスのアプリのうちSynapseAppのデータ
                data class SynapseAppRow(
                    val title: String,
                    val iconUrl: String,
                    val synapseAppItem: SynapseItem
                ) : AuServiceRow()
            }
        }

        data class SideMenuSectionedRows(
            val rows: List<SideMenuRow>
        ) : SectionedRows() {

            /**
             * Side menu rows carry a notification text alongside the app name, icon URL and
             * SynapseItem it belongs to.
             */
            sealed class SideMenuRow {
                data class InformationRow(
                    val notificationText: String,
                    val appName: String,
                    val iconUrl: String,
                    val synapseAppItem: SynapseItem
                ) : SideMenuRow()
            }
        }
    }
}
