/*
 * Unlike the other bindings here, the constructor takes its fourteen views in the order the fields
 * are declared, so the nth view argument is the nth field. The row's data sits in tabItem, marked
 * @Bindable, while setItem is abstract, so a concrete subclass decides how an item reaches that
 * field and the views. Only one factory exists, and it inflates listrow_tabarticle_large through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.view.ListVideoView;

/**
 * Base binding for listrow_tabarticle_large, the large article row with a list video. Holds the
 * view references in the order TabListRowVideoBinding passes them, and the item variable.
 */
public abstract class TabListRowVideoBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout itemFrame;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final TextView publishedAt;

  @NonNull
  public final ImageView feedIcon;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final TextView feedName;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final ImageView imageUrl;

  @NonNull
  public final TextView videoTabLink;

  @NonNull
  public final ListVideoView listVideoView;

  @NonNull
  public final LinearLayout videoTabLinkContainer;

  @NonNull
  public final LinearLayout subLayout;

  @NonNull
  public final TextView title;

  @Bindable
  protected TabListRowItem tabItem;

  protected TabListRowVideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemFrame, FrameLayout videoFrame, TextView publishedAt, ImageView feedIcon,
      FrameLayout imageFrame, TextView feedName, ImageView videoIcon, ProgressBar videoProgress,
      ImageView imageUrl, TextView videoTabLink, ListVideoView listVideoView,
      LinearLayout videoTabLinkContainer, LinearLayout subLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFrame = itemFrame;
    this.videoFrame = videoFrame;
    this.publishedAt = publishedAt;
    this.feedIcon = feedIcon;
    this.imageFrame = imageFrame;
    this.feedName = feedName;
    this.videoIcon = videoIcon;
    this.videoProgress = videoProgress;
    this.imageUrl = imageUrl;
    this.videoTabLink = videoTabLink;
    this.listVideoView = listVideoView;
    this.videoTabLinkContainer = videoTabLinkContainer;
    this.subLayout = subLayout;
    this.title = title;
  }

  /**
   * Accepts null, so a row can be bound with no item.
   */
  public abstract void setItem(@Nullable TabListRowItem item);

  @NonNull
  public static TabListRowVideoBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component rather than DataBindingUtil's default and offers no bind(View) or
    // parentless overload, so every caller supplies root and attachToRoot.
    return ViewDataBinding.<TabListRowVideoBindingBase>inflateInternal(inflater, R.layout.listrow_tabarticle_large, root, attachToRoot, null);
  }
}
