/*
 * Builds article rows. create inflates TabListRowBinding2 into ArticleViewHolder, and bind casts
 * and delegates to bindArticle. bindArticle sizes the content area, the subtitle line limit and
 * the thumbnail from the item's cellLayoutType resources before checking the item type, so every
 * row bound here gets those sizes. Only an ArticleListItem then gets an elapsed-time timestamp, a
 * rounded thumbnail clip and a Glide image load; any other item keeps whatever those views held
 * before.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.TabListRowBinding2
import com.bumptech.glide.Glide
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.formatElapsedTime
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.view.RoundedOutlineProvider
import java.util.Date
import com.lanretix.pass.launcher.R

@Suppress("FunctionName")
internal object ArticleViewHolderFactory {

    fun create(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder {
        val context = parent.context
        val binding = TabListRowBinding2.inflate(inflater, parent, false)
        return ArticleViewHolder(context, parent, binding)
    }

    internal class ArticleViewHolder(
        private val context: Context,
        private val parent: ViewGroup,
        binding: TabListRowBinding2
    ) : BaseBindingViewHolder(binding) {

        override fun bind(dataBinding: ViewDataBinding, item: Any?, position: Int) {
            // The casts throw ClassCastException if the adapter pairs this holder with another
            // binding or item type.
            bindArticle(dataBinding as TabListRowBinding2, item as TabListRowItem, position)
        }

        fun bindArticle(
            itemBinding: TabListRowBinding2,
            item: TabListRowItem,
            @Suppress("UNUSED_PARAMETER") position: Int
        ) {
            itemBinding.setItem(item)
            // セルのレイアウトタイプに応じて高さと最大行数を切り替える
            val layoutContent = itemBinding.layoutContent
            val layoutParams = layoutContent.layoutParams
            // getDimension returns pixels as a float, and toInt truncates it, so 72.75 becomes a
            // height of 72.
            layoutParams.height = context.resources.getDimension(item.cellLayoutType.layoutHeightResourceId).toInt()
            // Assigning the params back makes the view request a new layout; changing the object
            // alone would not.
            layoutContent.layoutParams = layoutParams
            itemBinding.subtitleView.maxLines = item.cellLayoutType.textMaxLines
            val iconAdView = itemBinding.iconSeen
            // アイコンのサイズはResourceに動的に定義
            val imageParam = iconAdView.layoutParams
            imageParam.width = context.resources.getDimension(item.cellLayoutType.imageWidthResourceId).toInt()
            imageParam.height = context.resources.getDimension(item.cellLayoutType.imageHeightResourceId).toInt()
            // Assigning the params back here also triggers a new layout for the thumbnail.
            iconAdView.layoutParams = imageParam
            val article = (item.listItem as? ListItem.ArticleListItem)?.content
                ?: return
            // 表示用のタイムスタンプを入れる
            val createDate = article.registeredAt
            // The time is measured against the moment of binding and stays fixed until the row is
            // bound again. It is null when registeredAt is null.
            item.displayTimestamp =
                createDate?.formatElapsedTime(parent.context, Date())
            iconAdView.outlineProvider = RoundedOutlineProvider(2f)
            // The outline only clips what the view draws when clipToOutline is true.
            iconAdView.clipToOutline = true
            // Below Android 10 (Q), night mode picks a dark or light error drawable; from Q on,
            // one common drawable is used.
            val placeholderResId: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    R.drawable.ic_notifications_icon_empty_dark
                } else {
                    R.drawable.ic_notifications_icon_empty_light
                }
            } else {
                R.drawable.ic_notifications_icon_empty_common
            }
            // If the thumbnail fails to load, Glide shows the placeholder chosen above.
            Glide.with(context)
                .load(Uri.parse(article.topThumbnailURL))
                .error(placeholderResId)
                .into(iconAdView)
        }
    }
}
