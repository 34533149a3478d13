/*
 * Declares the abstract binding for the video-ad list row layout, exposing the row's views as
 * final fields that a concrete subclass passes to the constructor. Callers create it through
 * inflate, which uses the process-wide default binding component, and then supply a click listener
 * and a row item through the two abstract setters, whose implementations decide how these reach
 * the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexNormalVideoAdView;
import com.lanretix.pass.launcher.R;

public abstract class NormalVideoAdBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can read these variables when it runs its bindings;
     * both stay null until the setters assign them.
     */
    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected TabListRowItem rowItem;
    public final BooleanBinding adFeedbackIcon;

    @NonNull
    public final BranodexNormalVideoAdView normalVideoAd;
    public final TextView feedName;
    public final FrameLayout adContainer;
    public final TextView publishedAt;
    public final AppCompatTextView title;

    protected NormalVideoAdBinding(Object bindingComponent, View root, int localFieldCount,
                                   BooleanBinding adFeedbackIcon,
                                   BranodexNormalVideoAdView normalVideoAd,
                                   TextView feedName, FrameLayout adContainer,
                                   TextView publishedAt,
                                   AppCompatTextView title) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.adFeedbackIcon = adFeedbackIcon;
        this.normalVideoAd = normalVideoAd;
        this.feedName = feedName;
        this.adContainer = adContainer;
        this.publishedAt = publishedAt;
        this.title = title;
    }

    @NonNull
    public static NormalVideoAdBinding inflate(LayoutInflater i, ViewGroup r, boolean a) {
        return inflateInternal(i, r, a, DataBindingUtil.getDefaultComponent());
    }

    public static NormalVideoAdBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     Object bindingComponent) {
        // Inflates the fixed list-row layout resource and casts the binding the library builds for
        // it; attachToRoot follows the same rule as LayoutInflater.inflate.
        return (NormalVideoAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_tabarticle_branodex_video_ad, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setItem(@Nullable TabListRowItem item);

}
