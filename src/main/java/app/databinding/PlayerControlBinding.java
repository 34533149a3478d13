/*
 * Abstract data binding for header_video_ad_controller, a player control layer built from two
 * ConstraintLayouts, a media3 DefaultTimeBar with its time text, two image buttons, five images,
 * two FrameLayouts and a plain overlay View. The static factories all name the same layout and
 * differ only in parent, attach and component, with DataBindingUtil's default component used when
 * none is given. The library creates the concrete subclass and passes the fifteen views to the
 * protected constructor.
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
 * This class holds all view bindings for header_video_ad_controller
 */
public abstract class PlayerControlBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controlRoot;
    @NonNull
    public final android.widget.ImageView playerBottomEndImage;
    @NonNull
    public final android.widget.FrameLayout playerBottomFrame;
    @NonNull
    public final android.widget.ImageView playerBottomStartImage;
    @NonNull
    public final android.widget.FrameLayout playerCenterFrame;
    @NonNull
    public final android.widget.ImageButton playerFirstButton;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View playerOverlay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout playerPanel;
    @NonNull
    public final android.widget.ImageView playerPanelEndImage;
    @NonNull
    public final android.widget.ImageView playerPanelStartImage;
    @NonNull
    public final android.widget.ImageButton playerSecondButton;
    @NonNull
    public final androidx.media3.ui.DefaultTimeBar playerTimeBar;
    @NonNull
    public final android.widget.TextView playerTimeText;
    @NonNull
    public final android.widget.ImageView playerTopImage;
    @NonNull
    public final android.widget.TextView playerTopText;

    /**
     * Views are stored by name but received by position, in an order unlike the field order: the
     * first view argument becomes playerOverlay, the fourth playerTimeBar, and the tenth and
     * eleventh playerSecondButton then playerFirstButton. Both buttons are ImageButtons and the
     * five images are ImageViews, so a swap among them compiles and only shows on screen.
     */
    protected PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View playerOverlay,
        androidx.constraintlayout.widget.ConstraintLayout controlRoot,
        android.widget.TextView playerTimeText,
        androidx.media3.ui.DefaultTimeBar playerTimeBar,
        androidx.constraintlayout.widget.ConstraintLayout playerPanel,
        android.widget.ImageView playerTopImage,
        android.widget.TextView playerTopText,
        android.widget.ImageView playerPanelEndImage,
        android.widget.ImageView playerPanelStartImage,
        android.widget.ImageButton playerSecondButton,
        android.widget.ImageButton playerFirstButton,
        android.widget.ImageView playerBottomStartImage,
        android.widget.ImageView playerBottomEndImage,
        android.widget.FrameLayout playerCenterFrame,
        android.widget.FrameLayout playerBottomFrame) {
        // The view fields are assigned only after ViewDataBinding's constructor returns, so they
        // are still unset while that constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.controlRoot = controlRoot;
        this.playerBottomEndImage = playerBottomEndImage;
        this.playerBottomFrame = playerBottomFrame;
        this.playerBottomStartImage = playerBottomStartImage;
        this.playerCenterFrame = playerCenterFrame;
        this.playerFirstButton = playerFirstButton;
        this.playerOverlay = playerOverlay;
        this.playerPanel = playerPanel;
        this.playerPanelEndImage = playerPanelEndImage;
        this.playerPanelStartImage = playerPanelStartImage;
        this.playerSecondButton = playerSecondButton;
        this.playerTimeBar = playerTimeBar;
        this.playerTimeText = playerTimeText;
        this.playerTopImage = playerTopImage;
        this.playerTopText = playerTopText;
    }

    @NonNull
    public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to inflation under LayoutInflater's rules; the generic
        // call returns a PlayerControlBinding directly.
        return ViewDataBinding.<PlayerControlBinding>inflateInternal(inflater, R.layout.header_video_ad_controller, root, attachToRoot, component);
    }

    @NonNull
    public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no parent layout params.
        return ViewDataBinding.<PlayerControlBinding>inflateInternal(inflater, R.layout.header_video_ad_controller, null, false, component);
    }

    public static PlayerControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerControlBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree as header_video_ad_controller; the cast holds only if the
        // library maps that layout to this class.
        return (PlayerControlBinding)bind(component, view, R.layout.header_video_ad_controller);
    }
}
