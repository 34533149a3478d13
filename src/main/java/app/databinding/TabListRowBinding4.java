/*
 * Abstract binding for a tab list row that holds a title text view, an icon and an action icon,
 * plus title and item variables. Subclasses keep each variable and schedule the rebind through the
 * two abstract setters. This class only stores the values and views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;

public abstract class TabListRowBinding4 extends ViewDataBinding {

    protected String title;

    protected TabListRowItem item;

    public final AppCompatTextView titleView;

    public final ImageView icon;

    public final AppCompatImageView actionIcon;

    protected TabListRowBinding4(Object bindingComponent, View anchor, int count, AppCompatTextView titleViewBinding, ImageView iconBinding, AppCompatImageView actionIconBinding) {
        super(bindingComponent, anchor, count);

        this.titleView = titleViewBinding;
        this.icon = iconBinding;
        this.actionIcon = actionIconBinding;
    }

    public abstract void setTitle(String title);

    public abstract void setItem(TabListRowItem item);
}
