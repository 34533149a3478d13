/*
 * Abstract data binding for the notification layout: the same five header fields that
 * DetailBinding declares, plus one notice text and one notice image. Its factories mirror
 * DetailBinding's but name R.layout.notification, so the library creates the concrete subclass and
 * hands the views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;

/**
 * This class holds all view bindings for notification
 */
public abstract class NoticeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView headerExtraText;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final android.widget.TextView headerInfoText;
    @NonNull
    public final android.widget.TextView headerSubText;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.ImageView noticeImage;
    @NonNull
    public final android.widget.TextView noticeText;

    /**
     * Views are stored by name but received by position, in an order unlike the field order: the
     * second view argument becomes noticeText and the sixth becomes noticeImage. headerImage and
     * noticeImage are both ImageViews, so swapping them still compiles.
     */
    protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView headerText,
        android.widget.TextView noticeText,
        android.widget.TextView headerInfoText,
        android.widget.TextView headerSubText,
        android.widget.ImageView headerImage,
        android.widget.ImageView noticeImage,
        android.widget.TextView headerExtraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerExtraText = headerExtraText;
        this.headerImage = headerImage;
        this.headerInfoText = headerInfoText;
        this.headerSubText = headerSubText;
        this.headerText = headerText;
        this.noticeImage = noticeImage;
        this.noticeText = noticeText;
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoticeBinding>inflateInternal(inflater, R.layout.notification, root, attachToRoot, component);
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return ViewDataBinding.<NoticeBinding>inflateInternal(inflater, R.layout.notification, null, false, component);
    }

    public static NoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree as the notification layout; the cast needs the library to
        // map that layout to a NoticeBinding subclass.
        return (NoticeBinding)bind(component, view, R.layout.notification);
    }
}
