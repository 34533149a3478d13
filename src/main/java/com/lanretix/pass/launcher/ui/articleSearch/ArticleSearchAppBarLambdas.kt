/*
 * Builds three ready-made composable slot lambdas for an app bar: a search icon, a fixed title
 * text, and a back icon drawn from a drawable resource. Callers pass these values as slot
 * parameters instead of writing the same content inline each time.
 */
package com.lanretix.pass.launcher.ui.articleSearch

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens

object ArticleSearchAppBarLambdas {

    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "",
        )
    }

    /**
     * The title's color, size and font come from the shared ColorPalette, Dimens and AppFontFamily
     * objects, so edits there also restyle this title.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = "ニュースを検索",
            color = ColorPalette.gray,
            fontSize = Dimens.fontLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily
        )
    }

    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = ""
        )
    }
}
