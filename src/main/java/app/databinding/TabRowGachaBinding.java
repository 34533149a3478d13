package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;

/**
 * This class holds all view bindings for dashboard_gacha
 */
public abstract class TabRowGachaBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    @Bindable
    protected String title;
    @Bindable
    protected com.lanretix.pass.launcher.data.TabListRowItem item;

    protected TabRowGachaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView label,
        android.widget.ImageView icon,
        androidx.appcompat.widget.AppCompatImageView actionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setItem(@Nullable com.lanretix.pass.launcher.data.TabListRowItem item);

    @NonNull
    public static TabRowGachaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabRowGachaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TabRowGachaBinding>inflateInternal(inflater, R.layout.dashboard_gacha, root, attachToRoot, component);
    }

    public static TabRowGachaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabRowGachaBinding bind(@NonNull View view, @Nullable Object component) {
        return (TabRowGachaBinding)bind(component, view, R.layout.dashboard_gacha);
    }
}
