/*
 * Abstract base for the full-screen video ad binding. It holds final references to the layout's
 * views and a view-model slot that subclasses fill through setViewModel. Its static bind methods
 * attach a binding to an already inflated view of fragment_branodex_ad_video_full_screen_dialog.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel;
import com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenView;
import com.lanretix.pass.launcher.R;


public abstract class AdVideoFullScreenDialogBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel; it stays null until one is set.
   */
  protected BranodexAdVideoFullScreenDialogViewModel viewModel;

  /**
   * A plain View named root, separate from the binding's root view passed as _root.
   */
  public final View root;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final ImageView logoImage;

  public final TextView subtitleText;

  public final ImageButton closeButton;

  public final ImageButton muteButton;

  public final ImageView playImage;

  public final ImageView pauseImage;

  public final FrameLayout progressContainer;

  public final SeekBar progressBar;

  public final FrameLayout overlayContainer;

  public final BranodexAdVideoFullScreenView videoView;

  protected AdVideoFullScreenDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View root, ConstraintLayout container, TextView titleText,
      ImageView logoImage, TextView subtitleText, ImageButton closeButton, ImageButton muteButton,
      ImageView playImage, ImageView pauseImage, FrameLayout progressContainer, SeekBar progressBar,
      FrameLayout overlayContainer, BranodexAdVideoFullScreenView videoView) {
    // _localFieldCount sizes the base class's table of observable registrations; the subclass
    // passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.muteButton = muteButton;
    this.playImage = playImage;
    this.pauseImage = pauseImage;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.overlayContainer = overlayContainer;
    this.videoView = videoView;
  }

  public abstract void setViewModel(BranodexAdVideoFullScreenDialogViewModel viewModel);

  public static AdVideoFullScreenDialogBinding bind(View view) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdVideoFullScreenDialogBinding bind(View view, Object _bindingComponent) {
    // The result is cast to this type, so the view is expected to come from the layout named here.
    return (AdVideoFullScreenDialogBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_branodex_ad_video_full_screen_dialog);
  }
}
