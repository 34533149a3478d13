/*
 * Abstract base for an overlay ad binding. It holds the root ConstraintLayout, icon, title and
 * description views, and the ActionCallback that subclasses call on click.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.view.ActionCallback;

public abstract class OverlayAdBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final TextView descriptionView;

    public final TextView titleView;

    /**
     * May be null; AdOverlayBinding then ignores clicks.
     */
    protected ActionCallback overlay;

    protected OverlayAdBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, ImageView icon, TextView titleView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = icon;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setOverlay(ActionCallback Overlay);

}
