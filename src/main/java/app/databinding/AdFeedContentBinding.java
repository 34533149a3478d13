/*
 * View binding for ad_feed_content that exposes only the root view and looks up no child views.
 * Both inflate overloads end in bind, which only null-checks the view and wraps it, so binding
 * never depends on child ids being present in the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanretix.pass.launcher.R;

/**
 * This class holds all view bindings for ad_feed_content
 */
public final class AdFeedContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private AdFeedContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdFeedContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the parent only supplies
        // layout params; the view is added by hand just after, which means attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ad_feed_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdFeedContentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AdFeedContentBinding(rootView);
    }
}
