/*
 * Carries applitype (defaulting to 2), hashedid, adId and bundle for Moshi serialization.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Nazs (
  val applitype: Int = 2,

  val hashedid: String,

  val adId: String,

  val bundle: String
)
