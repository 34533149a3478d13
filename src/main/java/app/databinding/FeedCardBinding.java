/*
 * Abstract binding for a feed card with published-at, call-to-action, feed-name and title text
 * views plus a badge frame. The static factories inflate the listrow_adg_large_ad layout. Callers
 * inflate through them, then call setItem to hand over the TabListRowItem whose values a concrete
 * subclass copies into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;


public abstract class FeedCardBinding extends ViewDataBinding {

    public final TextView publishedAtView;
    public final FrameLayout badgeFrame;
    public final TextView ctaView;
    public final TextView feedNameView;
    public final TextView titleView;
    /**
     * Row being displayed; a subclass's setItem assigns it.
     */
    protected TabListRowItem item;

    protected FeedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView publishedAtView, FrameLayout badgeFrame, TextView ctaView,
                              TextView feedNameView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.publishedAtView = publishedAtView;
        this.badgeFrame = badgeFrame;
        this.ctaView = ctaView;
        this.feedNameView = feedNameView;
        this.titleView = titleView;
    }

    public static FeedCardBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; the four-argument overload lets the
        // caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedCardBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot,
                                          Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.listrow_adg_large_ad, root, attachToRoot, _bindingComponent);
    }

    public abstract void setItem(TabListRowItem item);

}
