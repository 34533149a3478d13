package com.lanretix.pass.launcher.ui.tab.viewholder

import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.log.entity.LogTarget

/**
 * Value object pairing a LogTarget with an ad stub list item and its position; the url, timing and
 * session fields are optional.
 */
data class VideoAdClickData(
	val type: LogTarget,
	val url: String = "",
	val listItem:ListItem.AdStubListItem,
	val position: Int,
	val duration: Int = 0,
	val playTime: Int = 0,
	val stopPosition: Int = 0,
	val sessionId: String = "",
)
