/*
 * Describes the rows of a debug menu as a sealed hierarchy, so code that renders or handles them
 * can match exhaustively over the five row kinds. Switch rows and flow-text rows carry a Flow that
 * supplies their checked state or text as it changes, while setting rows hold a fixed string. Each
 * of these three kinds carries its own RowType enum naming the debug action or value it stands
 * for. Section and selectable rows hold only a title.
 */
package com.lanretix.pass.launcher.entity

import kotlinx.coroutines.flow.Flow

class DebugContract {
    sealed class DebugMenuRow {
        data class SwitchRow(
            val type: RowType,
            val title: String,
            val description: String,
            val flowIsChecked: Flow<Boolean>,
        ) : DebugMenuRow() {
            enum class RowType {
                DebugSwallow,
                VtktUpdate,
                OverrideSynapseBadgeCount,
                MiniAppTestPage,
                DebugRecommendProductPage,
                DebugHoroscopeProductPage,
                DebugGachaProductionPage,
                isPontaLink,
                OverrideAuServiceListCount,
                WeatherCurrentLocation,
            }
        }

        data class SettingFlowTextRow(
            val type: RowType,
            val title: String,
            val flowText: Flow<String>,
        ) : DebugMenuRow() {
            enum class RowType {
                LastBootDate,
                ChangeBalance,
                ChangePontaPoint,
                /**
                 * OverrideSynapseBadgeCount also exists in SwitchRow.RowType; the two are distinct
                 * constants, so matching must name the enclosing enum.
                 */
                OverrideSynapseBadgeCount,
                PushAliveTime,
            }
        }

        data class SettingRow(
            val type: RowType,
            val title: String,
            val text: String,
        ) : DebugMenuRow() {
            enum class RowType {
                UserId,
                AuthToken,
                JWTParsedAuthToken,
                CognitoIdentityId,
                SelectArticleListAdSsp,
                SelectArticleOverlayAdSsp,
                VtktStatus,
                SingleArticlePushLp,
                DoubleArticlePushLp,
                TripleArticlePushLp,
                OpenClientLogHistory,
                ArticleHistory,
                ChangeActivateDate,
                LOLaTokenExpiredDate,
                ClearLOLaLoginCache,
                ClearAllData,
                ExternalOpen,
            }
        }

        data class SectionRow(
            val title: String
        ) : DebugMenuRow()

        data class SelectableRow(
            val title: String
        ) : DebugMenuRow()
    }
}
