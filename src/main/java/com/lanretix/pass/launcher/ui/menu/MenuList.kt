/*
 * Renders a menu as a lazily composed, vertically scrolling list of MenuContract.MenuRow values
 * supplied through LiveData. MenuList observes the LiveData and, once it holds a list, passes it
 * to MenuListContent, which composes one MenuItem per index. MenuItem chooses a row composable
 * from the row's concrete subtype. Each clickable row reports taps through one shared onClick
 * callback with the row and its index in the current list, and MenuItem also calls onViewItem for
 * every row it composes. The shouldDisplayPonkatsuMissionBanner flag is passed down unchanged and
 * only decides whether the two mission rows draw anything.
 */
package com.lanretix.pass.launcher.ui.menu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.MenuContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.color
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * Entry point for the menu list. Recomposes with the latest list each time rowsLiveData emits, and
 * forwards both callbacks and the banner flag to MenuListContent unchanged.
 */
@Composable
fun MenuList(
    rowsLiveData: LiveData<List<MenuContract.MenuRow>>,
    onViewItem: (row: MenuContract.MenuRow, position: Int) -> Unit,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
    shouldDisplayPonkatsuMissionBanner: Boolean
) {
    // observeAsState starts from the LiveData's current value, so rows stays null until a list has
    // been set. It is then updated while this composable stays in the composition.
    val rows by rowsLiveData.observeAsState()
    // Nothing is composed while rows is null. An emitted empty list still composes an empty,
    // background-coloured LazyColumn.
    rows?.also {
        MenuListContent(
            rows = it,
            onViewItem = onViewItem,
            onClick = onClick,
            shouldDisplayPonkatsuMissionBanner = shouldDisplayPonkatsuMissionBanner
        )
    }
}

@Composable
private fun MenuListContent(
    rows: List<MenuContract.MenuRow>,
    onViewItem: (row: MenuContract.MenuRow, position: Int) -> Unit,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
    shouldDisplayPonkatsuMissionBanner: Boolean
) {
    // The background comes before the padding, so the menu colour also fills the bottom strip of
    // Dimens.bottomNavigationHeight. Because that padding is a modifier on the LazyColumn rather
    // than content padding, it shrinks the scrolling viewport itself.
    LazyColumn(
        Modifier
            .background(AppColor.MENU_BACKGROUND.color)
            .padding(
                bottom = Dimens.bottomNavigationHeight
            )
    ) {
        // No item key is given, so items are identified by index. The position handed to
        // onViewItem and onClick is therefore the row's index in the list currently being shown.
        itemsIndexed(rows) { position, item ->
            MenuItem(
                row = item,
                position = position,
                onViewItem = onViewItem,
                onClick = onClick,
                shouldDisplayPonkatsuMissionBanner
            )
        }
    }
}

/**
 * Maps one row to its composable by subtype. Subtypes not listed in the when block fall into the
 * empty else branch and render nothing, but they are still reported to onViewItem.
 */
@Composable
internal fun MenuItem(
    row: MenuContract.MenuRow,
    position: Int,
    onViewItem: (row: MenuContract.MenuRow, position: Int) -> Unit,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
    shouldDisplayPonkatsuMissionBanner: Boolean
) {
    when (row) {
        is MenuContract.MenuRow.LoginRow -> {
            LoginItemRow(row = row, position = position, onClick)
        }
        is MenuContract.MenuRow.LogoutRow -> {
            LogoutItemRow(row, position, onClick)
        }
        is MenuContract.MenuRow.HeaderSpaceRow -> {
            // A blank 24dp spacer row. It has no click handling.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
            )
        }
        is MenuContract.MenuRow.SectionRow -> {
            SectionRow(row)
        }
        is MenuContract.MenuRow.NavigationItemRow -> {
            // Navigation and remote-setting rows share one layout. Each subtype supplies its own
            // title and icon fields, and the row itself is passed through so onClick receives the
            // original subtype.
            NavigationAndRemoteItemRow(
                row = row,
                title = row.title,
                icon = row.icon,
                position = position,
                onClick = onClick
            )
        }
        is MenuContract.MenuRow.RemoteSettingRow -> {
            NavigationAndRemoteItemRow(
                row = row,
                title = row.title,
                icon = row.icon,
                position = position,
                onClick = onClick
            )
        }
        is MenuContract.MenuRow.AppVersionRow -> {
            AppVersionItemRow(
                title = row.title
            )
        }
        is MenuContract.MenuRow.MissionBannerRow -> {
            // The flag is forwarded rather than checked here. When it is false the mission rows
            // compose nothing, yet onViewItem below still fires for them.
            MissionBannerRow(row, position, onClick, shouldDisplayPonkatsuMissionBanner)
        }
        is MenuContract.MenuRow.MissionDetailLinkRow -> {
            MissionDetailLinkRow(row, position, onClick, shouldDisplayPonkatsuMissionBanner)
        }
        is MenuContract.MenuRow.AuUserSupportSectionRow -> {
            AuUserSupportSectionRow(row)
        }
        is MenuContract.MenuRow.AuUserSupportRow -> {
            AuUserSupportRow(row, position, onClick)
        }
        is MenuContract.MenuRow.AuPayAndPontaPointBalanceRow -> {
            AuPayAndPontaPointBalanceRow(row, position, onClick)
        }
        else -> {}
    }
    // This call runs in the composable body, not inside an effect. It therefore runs on every
    // composition of this item: the first display, each recomposition, and each time the item is
    // scrolled back into the lazy list's window.
    onViewItem(row, position)
}

/**
 * Draws a centred, tappable banner image only when shouldDisplayPonkatsuMissionBanner is true.
 * When the flag is false it takes no space at all.
 */
@Composable
private fun MissionBannerRow(
    row: MenuContract.MenuRow,
    position: Int,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
    shouldDisplayPonkatsuMissionBanner: Boolean,
) {
    // When the flag is false, this item has zero height and nothing for the user to tap.
    if (shouldDisplayPonkatsuMissionBanner) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onClick(row, position) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is fixed at 360dp wide and cropped to fill that width. On narrower screens
            // it is clipped rather than scaled down.
            Image(
                painter = painterResource(id = R.drawable.ic_mission_banner),
                contentDescription = "",
                modifier = Modifier.width(360.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * A 44dp tappable link row. It follows the same flag gating as MissionBannerRow, so the banner and
 * its link appear or disappear together.
 */
@Composable
private fun MissionDetailLinkRow(
    row: MenuContract.MenuRow,
    position: Int,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
    shouldDisplayPonkatsuMissionBanner: Boolean,
) {
    if (shouldDisplayPonkatsuMissionBanner) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(color = AppColor.LIST_ROW_BACKGROUND.color)
                .clickable { onClick(row, position) }
        ) {

            // The fixed Japanese caption is centred in the 44dp box. Tapping anywhere in the
            // full-width box calls onClick.
            Text(
                text = "詳細な参加方法はこちら",
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.Center),
                color = AppColor.PONKATSU_MISSION_MENU_BANNER_LINK.color,
                fontSize = Dimens.fontMiddle,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.fontFamily
            )
        }
    }
}

/**
 * The row is typed as the base MenuRow so both NavigationItemRow and RemoteSettingRow can reuse
 * this layout. icon is a drawable resource id.
 */
@Composable
private fun NavigationAndRemoteItemRow(row: MenuContract.MenuRow, title: String, icon: Int, position: Int, onClick: (row: MenuContract.MenuRow, position: Int) -> Unit) {
    // clickable is placed before the padding, so the 10dp horizontal and 12dp vertical padding is
    // part of the tap area. The background is applied first, so it covers the padding as well.
    Row(
        modifier = Modifier
            .background(color = AppColor.LIST_ROW_BACKGROUND.color)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onClick(row, position)
            }
            .padding(
                horizontal = 10.dp,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ImageVector.vectorResource requires the id to refer to a vector drawable. The icon is
        // tinted gray whatever colours the resource contains.
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = "",
            tint = ColorPalette.gray,
            modifier = Modifier
                .wrapContentHeight()
                .padding(
                    start = 6.dp
                )
                .wrapContentHeight()
        )
        // fillMaxWidth lets the title take the rest of the row after the icon. The 16dp padding on
        // each side keeps it clear of the icon and the screen edge.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentHeight(Alignment.Bottom),
            color = AppColor.MAIN_TEXT.color,
            fontSize = Dimens.fontLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}

/**
 * Non-clickable section heading. The title sits at the bottom-left of a box at least 58dp tall, so
 * a short title leaves the extra space above it.
 */
@Composable
private fun SectionRow(row: MenuContract.MenuRow.SectionRow) {
    // Padding follows defaultMinSize, so the 8dp bottom and 16dp start padding are taken from
    // inside the 58dp minimum rather than added to it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 58.dp)
            .padding(
                start = 16.dp,
                bottom = 8.dp
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        Text(
            text = row.title,
            modifier = Modifier.wrapContentSize(),
            color = AppColor.NORMAL_TEXT.color,
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}

/** True when the row at [position] and the row after it are both navigation or remote-setting rows. */
internal fun isGroupedNavigationRow(rows: List<MenuContract.MenuRow>, position: Int): Boolean {
    // position must be a valid index into rows; an out-of-range value makes this lookup throw.
    val current = rows[position]
    val isGroupedCurrent = when (current) {
        is MenuContract.MenuRow.NavigationItemRow, is MenuContract.MenuRow.RemoteSettingRow -> true
        else -> false
    }
    // Any row that is neither a navigation row nor a remote-setting row ends the check at once.
    if (!isGroupedCurrent) {
        return false
    }
    // This check keeps the lookup below in range. Example: with four rows, position 3 gives 4 <=
    // 4, so the result is false.
    if (rows.size <= (position + 1)) {
        return false
    }
    // Example: for [SectionRow, NavigationItemRow, RemoteSettingRow, AppVersionRow], position 1
    // returns true and position 2 returns false, because the next row is AppVersionRow.
    return when (rows[position + 1]) {
        is MenuContract.MenuRow.NavigationItemRow, is MenuContract.MenuRow.RemoteSettingRow -> true
        else -> false
    }
}

/**
 * Shows the version title in small gray text, centred in a fixed 108dp-tall full-width box. It has
 * no click handling.
 */
@Composable
private fun AppVersionItemRow(title: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(108.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            modifier = Modifier
                .wrapContentSize(),
            color = ColorPalette.gray,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}

/**
 * Login call-to-action block: a full-width bordered button above a bold centred caption, all on
 * the login-row background. Only the button calls onClick.
 */
@Composable
private fun LoginItemRow(
    row: MenuContract.MenuRow,
    position: Int,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
) {
    Box(modifier = Modifier.wrapContentSize()) {
        Column(
            modifier = Modifier
                .background(AppColor.LOGIN_ROW_BACKGROUND.color)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 14.dp,
                    bottom = 16.dp,
                )
        ) {
            // The button's inner content comes from MenuListSingletons.getComposable().
            // contentPadding is zeroed, so that content receives the button's full 50dp-high area.
            Button(
                onClick = { onClick(row, position) },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, AppColor.AU_ORANGE.color),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColor.LOGIN_BUTTON_BACKGROUND.color
                ),
                contentPadding = PaddingValues(),
                content = MenuListSingletons.getComposable()
            )

            Text(
                text = "ログインすると、お得な情報が届く！ポイントが貯まる！",
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .wrapContentHeight(),
                color = AppColor.MAIN_TEXT.color,
                fontSize = Dimens.fontMiddle,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A 40dp full-width tappable row with a fixed centred label. The whole box, not just the text,
 * calls onClick.
 */
@Composable
private fun LogoutItemRow(
    row: MenuContract.MenuRow,
    position: Int,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = AppColor.LIST_ROW_BACKGROUND.color)
            .clickable {
                onClick(row, position)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "au ID ログアウト",
            modifier = Modifier.wrapContentSize(),
            color = ColorPalette.menuLogoutText,
            fontSize = Dimens.fontLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}

/**
 * Non-clickable heading for the support group. It uses the same login-row background as the
 * support rows below it, so the heading and rows form one continuous block.
 */
@Composable
private fun AuUserSupportSectionRow(row: MenuContract.MenuRow.AuUserSupportSectionRow) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColor.LOGIN_ROW_BACKGROUND.color)
            .padding(
                start  = 16.dp,
                end    = 16.dp,
                top    = 16.dp,
                bottom = 8.dp
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        Text(
            text = row.sectionTitle,
            modifier = Modifier.wrapContentSize(),
            color = AppColor.NORMAL_TEXT.color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}

/**
 * One entry in a grouped card of support rows. isFirstRow and isLastRow decide the top spacing,
 * which corners are rounded and what follows the row. This keeps the card visually continuous only
 * when the list marks exactly one first row and one last row.
 */
@Composable
private fun AuUserSupportRow(
    row: MenuContract.MenuRow.AuUserSupportRow,
    position: Int,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit,
) {
    // The first row adds 8dp of group background above the card, matching the 8dp horizontal inset
    // used below.
    if (row.isFirstRow) {
        Box(modifier = Modifier.background(AppColor.LOGIN_ROW_BACKGROUND.color)) {
            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColor.LOGIN_ROW_BACKGROUND.color)
    ) {
        // Only the first and last rows of the group get rounded corners
        val shape = if (row.isFirstRow) {
            // If a row is both first and last, this branch wins, so only its top corners are
            // rounded.
            RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        } else if (row.isLastRow) {
            RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
        } else {
            RoundedCornerShape(0.dp)
        }

        // Modifier order matters here. The 8dp horizontal padding, applied before the background,
        // insets the rounded card from the edges. The 12dp vertical padding comes after the
        // background, so it sits inside the card. clickable comes after both paddings, so only the
        // inner content area responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 44.dp)
                .padding(horizontal = 8.dp)
                .background(AppColor.LIST_ROW_BACKGROUND.color, shape)
                .padding(vertical = 12.dp)
                .clickable { onClick(row, position) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left over after the optional badge and the
            // arrow. This keeps those two pinned to the end.
            Text(
                text = row.title,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = 16.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = AppColor.NORMAL_TEXT.color,
                fontSize = Dimens.fontLarge,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.fontFamily
            )

            // The count badge is drawn only for positive counts. Zero or negative values show just
            // the title and arrow.
            if (row.noticeCount > 0) {
                val density = LocalDensity.current
                // The 12dp size is converted to sp through the current density. toSp divides by
                // the font scale, so the digits stay 12dp tall even when the user enlarges system
                // text, and the 20dp circle does not overflow.
                Text(
                    text = row.noticeCount.toString(),
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .background(
                            color =  Color(0xFFED5500),
                            shape = RoundedCornerShape(20.dp),
                        )
                        .wrapContentHeight(Alignment.CenterVertically)
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    color = ColorPalette.white,
                    fontSize = with(density) { 12.dp.toSp() },
                    fontWeight = FontWeight.Normal
                )
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp),
                tint = AppColor.MENU_ARROW.color
            )
        }
    }

    // The last row closes the card with 16dp of group background. Every other row is followed by a
    // 0.5dp divider inset by 8dp to line up with the card edges.
    Box(modifier = Modifier.background(AppColor.LOGIN_ROW_BACKGROUND.color)) {
        if (row.isLastRow) {
            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp * 2))
        } else {
            Divider(
                modifier = Modifier.padding(horizontal = 8.dp),
                color = AppColor.BASE_LINE.color,
                thickness = 0.5.dp
            )
        }
    }
}

/**
 * Balance summary card, followed by a non-clickable two-line footnote. The whole card, with two
 * labelled amounts and an arrow, is a single tap target passing this row to onClick.
 */
@Composable
private fun AuPayAndPontaPointBalanceRow(
    row: MenuContract.MenuRow.AuPayAndPontaPointBalanceRow,
    position: Int,
    onClick: (row: MenuContract.MenuRow, position: Int) -> Unit
) {
    // clickable follows the 8dp padding, so the outer margin is not tappable. Everything inside it
    // is, including the rounded card and the arrow.
    Column(
        modifier = Modifier
            .background(AppColor.LOGIN_ROW_BACKGROUND.color)
            .padding(
                horizontal = 8.dp,
                vertical   = 8.dp
            )
            .clickable { onClick(row, position) }
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxHeight()
                .background(
                    color = AppColor.LIST_ROW_BACKGROUND.color,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(
                    start  = 12.dp,
                    end    = 8.dp,
                    top    = 12.dp,
                    bottom = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the amounts column fill the card's width except for the trailing
            // arrow.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            ) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = "au PAY 残高",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = AppColor.NORMAL_TEXT.color,
                        fontSize = Dimens.fontMiddle,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily
                    )
                    // %,d formats with the default locale's grouping separator; for example,
                    // 1234567 becomes 1,234,567 in an English locale. A null balance shows "-"
                    // instead of a number.
                    Text(
                        modifier = Modifier,
                        text = row.auPayBalance?.let { String.format("%,d", it) } ?: "-",
                        color = AppColor.AU_ORANGE_MONO.color,
                        fontSize = Dimens.fontLarge,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily
                    )
                    Text(
                        text = "円",
                        modifier = Modifier.padding(start = 2.dp),
                        color = AppColor.NORMAL_TEXT.color,
                        fontSize = Dimens.fontSmall,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily
                    )
                }

                Row(modifier = Modifier.padding(vertical = 8.dp)) {
                    Divider(
                        modifier = Modifier,
                        color = AppColor.BASE_LINE.color,
                        thickness = 0.5.dp
                    )
                }

                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = "Pontaポイント",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = AppColor.NORMAL_TEXT.color,
                        fontSize = Dimens.fontMiddle,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily
                    )
                    // Unlike the balance above, a null point value falls back to "0" rather than
                    // "-".
                    Text(
                        modifier = Modifier,
                        text = row.pontaPoint?.let { String.format("%,d", it) } ?: "0",
                        color = AppColor.AU_ORANGE_MONO.color,
                        fontSize = Dimens.fontLarge,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily
                    )
                    Text(
                        text = "P",
                        modifier = Modifier.padding(start = 2.dp),
                        color = AppColor.NORMAL_TEXT.color,
                        fontSize = Dimens.fontSmall,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily
                    )
                }
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp),
                tint = AppColor.MENU_ARROW.color
            )
        }
    }

    // The footnote block shares the group background and the 8dp side inset with the card above,
    // so the two read as one unit. It has no click handling.
    Column(
        modifier = Modifier
            .background(AppColor.LOGIN_ROW_BACKGROUND.color)
            .padding(
                start  = 8.dp,
                end    = 8.dp,
                bottom = 8.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = "※情報は最新でない場合があります\n※Pontaポイントはauポイントを含みます",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically),
            color = AppColor.NORMAL_TEXT.color,
            fontSize = Dimens.fontMicro,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}
