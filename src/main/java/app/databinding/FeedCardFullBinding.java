/*
 * Abstract binding for a full feed card: a root ConstraintLayout holding feed-name, title and
 * published-at text views and a thumbnail image inside a frame. The static inflate methods inflate
 * listrow_branodex_large_ad and return its binding. setItem is left to a subclass, which binds the
 * TabListRowItem into these views; item is the state it shares with that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;


public abstract class FeedCardFullBinding extends ViewDataBinding {

    public final TextView feedNameView;
    public final FrameLayout thumbnailFrame;
    public final ImageView thumbnailView;
    /**
     * The root layout is also exposed as a typed field, alongside the plain root view passed to
     * the superclass.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView publishedAtView;
    protected TabListRowItem item;

    protected FeedCardFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView feedNameView, FrameLayout thumbnailFrame,
                                  ImageView thumbnailView, ConstraintLayout rootLayout,
                                  AppCompatTextView titleView, AppCompatTextView publishedAtView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedNameView = feedNameView;
        this.thumbnailFrame = thumbnailFrame;
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.publishedAtView = publishedAtView;
    }

    public static FeedCardFullBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; call the four-argument overload to supply a
        // different one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedCardFullBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              Object _bindingComponent) {
        // The layout must map to a binding of this type, because inflateInternal's generic result
        // is cast to FeedCardFullBinding on return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.listrow_branodex_large_ad, root, attachToRoot, _bindingComponent);
    }

    public abstract void setItem(TabListRowItem item);

}
