package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 文字サイズ設定ステップ特化ボタンクリックログを表現するデータクラス
 *
 * @param location クリック位置
 * @param target クリック対象
 * @param characterSizeState 選択されている文字サイズ
 */
@JsonClass(generateAdapter = true)
public data class ClickFontSizeButton(
    public val location: String,
    public val target: String,
    @Json(name = "character_size_state")
    public val characterSizeState: String,
    @Json(name = "article_id")
    public val articleId: Long
) : LogData(LogAction.Click2)
