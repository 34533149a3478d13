/*
 * Abstract base binding that only keeps final references to an icon, a title, a subtitle and a
 * divider view, each set once by the constructor from views a subclass has already located.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TabItemBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View dividerView;

    /**
     * Parameter order differs from field order: the title comes first, then icon, subtitle and
     * divider.
     */
    protected TabItemBaseBinding(Object binding,
        View root,
        int localFieldCount,
        TextView titleText,
        ImageView iconImage,
        TextView subtitleText,
        View dividerView) {

        super(binding, root, localFieldCount);
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }
}
