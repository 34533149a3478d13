package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Headline click event.
 *
 * @property location Location of the article which was clicked.
 * @property placement Placement of the article which was clicked.
 * @property layoutType Layout type of the article which was clicked.
 * @property articleId ID of the article which was clicked.
 * @property articleLogicType Logic type of the article which was clicked.
 * @property headlinePlacement Placement of the headline.
 * @property headlineTimestamp Time stamp of the headline.
 * @property headlineLabel Label of the headline.
 * @property headlineTitle Title of the headline.
 */
@JsonClass(generateAdapter = true)
data class HeadlineClick(
  val location: String,
  val placement: Int,
  @Json(name = "layout_type")
  val layoutType: String,
  @Json(name = "article_id")
  val articleId: Long,
  @Json(name = "article_logic_type")
  val articleLogicType: String?,
  @Json(name = "headline_placement")
  val headlinePlacement: Int? = null,
  @Json(name = "headline_timestamp")
  val headlineTimestamp: String? = null,
  @Json(name = "headline_label")
  val headlineLabel: String? = null,
  @Json(name = "headline_title")
  val headlineTitle: String?,
) : LogData(LogAction.ArticleClick2)
