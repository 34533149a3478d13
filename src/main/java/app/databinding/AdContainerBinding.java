/*
 * Abstract holder for a layout made of spacers, two icons, an overlay ad view, a loading view and
 * a footer. A subclass passes every view reference in through the constructor and implements
 * setState to push a BaseViewModel into those views. All view fields are final and fixed at
 * construction; state is the one mutable input.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.ui.BaseViewModel;
import com.lanretix.pass.launcher.view.OverlayAdView;

public abstract class AdContainerBinding extends ViewDataBinding {

    public final View startSpacer;
    public final View endSpacer;
    public final ImageView startIcon;
    public final View centerSpacer;
    public final ImageView endIcon;
    public final OverlayAdView adView;
    public final View loadingView;
    public final View footerView;
    /**
     * Model the subclass reads when binding. This class never assigns it, so it stays null until a
     * subclass does.
     */
    protected BaseViewModel state;

    protected AdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 View startSpacer, View endSpacer, ImageView startIcon,
                                 View centerSpacer, ImageView endIcon, OverlayAdView adView,
                                 View loadingView, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startSpacer = startSpacer;
        this.endSpacer = endSpacer;
        this.startIcon = startIcon;
        this.centerSpacer = centerSpacer;
        this.endIcon = endIcon;
        this.adView = adView;
        this.loadingView = loadingView;
        this.footerView = footerView;
    }

    public abstract void setState(BaseViewModel state);
}
