/*
 * Abstract binding for a tab row with a title and an icon. The protected description and item
 * fields are the state a subclass fills through setDescription and setItem, then reads when it
 * pushes values into titleView, iconView or the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;

public abstract class TabRowBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;
    public final ImageView iconView;
    protected String description;
    protected TabListRowItem item;

    protected TabRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppCompatTextView titleView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }

    public abstract void setDescription(String description);

    public abstract void setItem(TabListRowItem item);
}
