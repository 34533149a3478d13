/*
 * Declares the abstract binding for a news list row: the constructor receives the row's text,
 * image and container views from a concrete subclass and stores them in final public fields, while
 * the row item and weather news arrive later through two abstract setters that subclasses
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.entity.WeatherNews;

public abstract class TabListItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView favoriteIcon;
    public final AppCompatTextView newsSource;
    public final ImageView newsThumbnail;
    public final AppCompatTextView newsTime;
    public final AppCompatTextView newsTitle;
    /**
     * Protected variables that only subclasses write; the constructor sets none of them, so each
     * stays null until a setter or subclass assigns it.
     */
    protected String newsTitle2;
    public final ImageView shareIcon;
    public final AppCompatTextView summaryText;
    public final AppCompatTextView badgeText;
    protected TabListRowItem rowItem;
    protected WeatherNews weatherNews;
    /**
     * The parameter order differs from the field order above, so a subclass must pass views in
     * this parameter order.
     */
    protected TabListItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView newsTitle, ImageView newsThumbnail, AppCompatTextView newsSource, AppCompatTextView newsTime, ImageView favoriteIcon, ImageView shareIcon, AppCompatTextView summaryText,  AppCompatTextView badgeText, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.newsTitle = newsTitle;
        this.newsThumbnail = newsThumbnail;
        this.newsSource = newsSource;
        this.newsTime = newsTime;
        this.favoriteIcon = favoriteIcon;
        this.shareIcon = shareIcon;
        this.summaryText = summaryText;
        this.badgeText = badgeText;
        this.container = container;
    }

    public abstract void setItem(@Nullable TabListRowItem item);

    public abstract void setWeatherNews(@Nullable WeatherNews weatherNews);
}
