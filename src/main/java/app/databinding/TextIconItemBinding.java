/*
 * Abstract binding holding a title text view and an icon, with text and item variables whose
 * setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;

public abstract class TextIconItemBinding extends ViewDataBinding {
    public final AppCompatTextView title;
    public final ImageView icon;
    /**
     * Stored by subclasses in setText for use in their binding passes.
     */
    protected String text;
    protected TabListRowItem item;

    protected TextIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView title, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
    }
    /**
     * Subclasses decide whether changing this schedules a rebind.
     */
    public abstract void setText(String Text);

    public abstract void setItem(TabListRowItem Item);

}
