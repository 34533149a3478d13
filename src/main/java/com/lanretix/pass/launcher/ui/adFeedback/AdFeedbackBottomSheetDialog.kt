/*
 * Shows a feedback list for an ad, laid out as the body of a ModalBottomSheetLayout: a drag
 * handle, a centred title, a divider, a prompt line and one tappable row per FeedbackReason.
 * AdFeedbackBottomSheetDialog builds the header, measures it together with the rows, and keeps
 * that height in state so the outer layout can be pinned to it on the next composition.
 * DialogContent renders the reasons and reports a tapped one only through the caller's
 * selectedListener.
 */
package com.lanretix.pass.launcher.ui.adFeedback

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.branodex.ads.sdk.android.FeedbackReason
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * Takes the reasons to list and a callback invoked with whichever reason is tapped; the sheet
 * state and measured height are kept here.
 */
@Composable
fun AdFeedbackBottomSheetDialog(
    feedbackReasons: List<FeedbackReason>,
    selectedListener: (FeedbackReason) -> Unit,
) {
    // Needed to convert the pixel height from onSizeChanged into dp.
    val density = LocalDensity.current
    // 0.dp means "not measured yet"; remember keeps the measured value across recompositions.
    var heightIs by remember { mutableStateOf(0.dp) }
    // Starts hidden; skipHalfExpanded removes the half-open stop between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // On the first composition heightIs is 0.dp, so the layout wraps its content; once the column
    // reports, say, 600 px at density 2.0, heightIs becomes 300.dp and the layout is fixed to
    // exactly that height.
    val heightModifier = if (heightIs > 0.dp) Modifier.height(heightIs) else Modifier.wrapContentHeight()
    // The sheet slot is empty; everything shown comes from the body lambda below.
    ModalBottomSheetLayout(
        sheetContent = {},
        modifier = Modifier
            .fillMaxWidth()
            .then(heightModifier),
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                // Remember the measured content height so the layout can be sized to it.
                .onSizeChanged { size -> heightIs = with(density) { size.height.toDp() } },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Handle bar: a 33×4 dp gray pill, centred horizontally by the outer Box.
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .width(33.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(ColorPalette.gray)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Single-line centred title whose colour follows the system dark-theme setting.
            Text(
                text = "非表示の理由",
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppColor.AD_FEEDBACK_REASON_TITLE.getColor(isSystemInDarkTheme()),
                fontSize = Dimens.fontExtraLarge,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFontFamily.fontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                color = AppColor.AD_FEEDBACK_REASON_DIVIDER.getColor(isSystemInDarkTheme()),
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Fixed-height row for the prompt; fillMaxHeight plus
            // wrapContentHeight(CenterVertically) centres the text vertically inside it.
            Box(
                modifier = Modifier
                    .height(Dimens.adFeedbackReasonItemHeight)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                Text(
                    text = "理由を教えてください",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .wrapContentHeight(align = Alignment.CenterVertically),
                    color = ColorPalette.gray,
                    fontSize = Dimens.fontMiddle,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFontFamily.fontFamily,
                    maxLines = 1
                )
            }
            // The rows sit in the same measured Column as the header, so their height counts
            // toward heightIs.
            DialogContent(rows = feedbackReasons, selectedListener)
        }
    }
}

/**
 * An empty list yields no rows, leaving only the header.
 */
@Composable
private fun DialogContent(
    rows: List<FeedbackReason>,
    selectedListener: (FeedbackReason) -> Unit,
) {
    LazyColumn {
        // Adds one lazy item per reason in list order; duplicate reasons give duplicate rows.
        rows.forEach { feedbackReason ->
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clickable {
                            // Passes this row's own FeedbackReason; nothing else happens here,
                            // such as hiding the sheet.
                            selectedListener(feedbackReason)
                        }
                ) {
                    // The 14 dp vertical padding sets each row's height, since the row has no
                    // fixed height.
                    Text(
                        text = feedbackReason.label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        color = AppColor.AD_FEEDBACK_REASON.getColor(isSystemInDarkTheme()),
                        fontSize = Dimens.fontLarge,
                        fontFamily = AppFontFamily.fontFamily
                    )
                }
            }
        }
    }
}
