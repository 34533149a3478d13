/*
 * Binds a video list row to a TabListRowItem. Seven observables on the item feed text views, image
 * loads and visibility flags, and the item's isRead picks the title color. Each observable change
 * sets one of bits 0x1 to 0x40 in dirtyFlags; setItem sets 0x80 and invalidateAll sets 0x100.
 * executeBindings takes and clears the bits, then recomputes only the values whose masks match.
 * Two more bits, set during the pass, decide whether showDate is read at all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.view.ListVideoView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TabListRowVideoBinding extends TabListRowVideoBindingBase {
  /**
   * The layout has no included sub-layouts.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Seven views without binding tags get slots 8 to 14 of the 15-slot bindings array; slots 0 to 7
   * are tagged views.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.list_video_view, 8);
    viewsWithIds.put(R.id.video_progress, 9);
    viewsWithIds.put(R.id.video_icon, 10);
    viewsWithIds.put(R.id.video_frame, 11);
    viewsWithIds.put(R.id.sub_layout, 12);
    viewsWithIds.put(R.id.image_frame, 13);
    viewsWithIds.put(R.id.item_frame, 14);
  }

  /**
   * Slot 0 of the bindings array, the tagged root ConstraintLayout.
   */
  private final ConstraintLayout rootLayout;

  /**
   * All ones until the constructor's invalidateAll sets it to 0x100.
   */
  private long dirtyFlags = -1;

  public TabListRowVideoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }

  private TabListRowVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 matches the seven observable local fields handled in onFieldChange.
    super(bindingComponent, root, 7
        , (FrameLayout) bindings[14], (FrameLayout) bindings[11], (TextView) bindings[6]
        , (ImageView) bindings[4], (FrameLayout) bindings[13], (TextView) bindings[5]
        , (ImageView) bindings[10], (ProgressBar) bindings[9], (ImageView) bindings[1]
        , (TextView) bindings[3], (ListVideoView) bindings[8], (LinearLayout) bindings[2]
        , (LinearLayout) bindings[12], (TextView) bindings[7]
        );
    // Clears the layout-time binding tags now that the tagged views are held in fields.
    this.publishedAt.setTag(null);
    this.feedIcon.setTag(null);
    this.feedName.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageUrl.setTag(null);
    this.title.setTag(null);
    this.videoTabLinkContainer.setTag(null);
    this.videoTabLink.setTag(null);
    setRootTag(root);
    // First full pass: 0x100 is in every mask, so every value is read and setWordBreak is applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x100 alone, since that bit already triggers every branch of executeBindings.
        dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first pass, and whenever a change is waiting.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only a whole-object change (BR._all) marks the field dirty. Any other field id returns
   * false and schedules nothing.
   */
  private boolean onChangeShowDate(ObservableBoolean showDate, int fieldId) {
    // Local field 0 is registered to tabItem.getShowDate() only while the video tab link is
    // hidden; bit 0x1 reruns the date-visibility computation under mask 0x1c1.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 1, feedIcon; bit 0x2 reloads the feed icon.
   */
  private boolean onChangeFeedIcon(ObservableField<String> feedIcon, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 2, imageUrl; bit 0x4 reloads the main image.
   */
  private boolean onChangeImageUrl(ObservableField<String> imageUrl, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 3; bit 0x8 resets the feedName text.
   */
  private boolean onChangeFeedName(ObservableField<String> feedName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 4; bit 0x10 resets the title text only. The title color is not tied to this bit.
   */
  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 5; bit 0x20 resets the publishedAt text only, while its visibility follows other
   * bits.
   */
  private boolean onChangePublishedAt(ObservableField<String> publishedAt, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 6; bit 0x40 affects both the link views' visibility and the date visibility.
   */
  private boolean onChangeShowVideoTabLink(ObservableBoolean showVideoTabLink, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by local field index. True makes the base class schedule a rebind; an unknown
    // index returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeShowDate((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeFeedIcon((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeImageUrl((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeFeedName((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangePublishedAt((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeShowVideoTabLink((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public void setItem(TabListRowItem Item) {
    this.tabItem = Item;
    synchronized(this) {
      // 0x80 is in every mask from 0x180 to 0x1c1, so a new item re-reads every observable and
      // isRead.
      dirtyFlags |= 0x80L;
    }
    // Notifies callbacks registered on this binding for BR.item.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so changes during the pass set fresh bits
      // and cause another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String tabItemFeedIconGet = null;
    boolean tabItemIsRead = false;
    ObservableBoolean tabItemShowVideoTabLink = null;
    ObservableField<String> tabItemPublishedAt = null;
    ObservableBoolean tabItemShowDate = null;
    int tabItemIsReadTitleColor = 0;
    boolean showDateAndTabItemShowVideoTabLinkGetAndTabItemShowVideoTabLinkGetIsNotVideoTabLinkIsVisible = false;
    String tabItemImageUrlGet = null;
    ObservableField<String> tabItemFeedIcon = null;
    boolean tabItemShowVideoTabLinkGetIsNotVideoTabLinkIsVisible = false;
    String tabItemTitleGet = null;
    String tabItemPublishedAtGet = null;
    ObservableField<String> tabItemImageUrl = null;
    String tabItemFeedNameGet = null;
    boolean tabItemShowVideoTabLinkGet = false;
    ObservableField<String> tabItemTitle = null;
    ObservableField<String> tabItemFeedName = null;
    boolean tabItemShowDateGet = false;
    // A local copy, so one pass uses a single item even if setItem runs meanwhile.
    TabListRowItem tabItem = this.tabItem;


    // 0x1ff covers the nine bits that changes and invalidation can set.
    if ((dirtyFlags & 0x1ffL) != 0) {

        if ((dirtyFlags & 0x180L) != 0) {

                // isRead is a plain boolean, not an observable. It is re-read only on a new item
                // or a full invalidation (0x180), and with a null item it stays false, giving the
                // unread color.
                if (tabItem != null) {
                    // read tabItem.isRead
                    tabItemIsRead = tabItem.isRead();
                }
            if((dirtyFlags & 0x180L) != 0) {
                if(tabItemIsRead) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // text color depends on whether the item has been read
                tabItemIsReadTitleColor = ViewDataBinding.getColorFromResource(title, tabItemIsRead ? R.color.text_read : R.color.text_unread);
        }
        if ((dirtyFlags & 0x182L) != 0) {


                if (tabItem != null) {
                    // read tabItem.feedIcon
                    tabItemFeedIcon = tabItem.getFeedIcon();
                }
                // Points local field 1 at the current feedIcon observable, so its later changes
                // reach onChangeFeedIcon.
                updateRegistration(1, tabItemFeedIcon);


                if (tabItemFeedIcon != null) {
                    // read tabItem.feedIcon.get()
                    tabItemFeedIconGet = tabItemFeedIcon.get();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {


                if (tabItem != null) {
                    // read tabItem.imageUrl
                    tabItemImageUrl = tabItem.getImageUrl();
                }
                updateRegistration(2, tabItemImageUrl);


                if (tabItemImageUrl != null) {
                    // read tabItem.imageUrl.get()
                    tabItemImageUrlGet = tabItemImageUrl.get();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {


                if (tabItem != null) {
                    // read tabItem.feedName
                    tabItemFeedName = tabItem.getFeedName();
                }
                updateRegistration(3, tabItemFeedName);


                if (tabItemFeedName != null) {
                    // read tabItem.feedName.get()
                    tabItemFeedNameGet = tabItemFeedName.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {


                if (tabItem != null) {
                    // read tabItem.title
                    tabItemTitle = tabItem.getTitle();
                }
                updateRegistration(4, tabItemTitle);


                if (tabItemTitle != null) {
                    // read tabItem.title.get()
                    tabItemTitleGet = tabItemTitle.get();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {


                if (tabItem != null) {
                    // read tabItem.publishedAt
                    tabItemPublishedAt = tabItem.getPublishedAt();
                }
                updateRegistration(5, tabItemPublishedAt);


                if (tabItemPublishedAt != null) {
                    // read tabItem.publishedAt.get()
                    tabItemPublishedAtGet = tabItemPublishedAt.get();
                }
        }
        // The mask 0x1c1 includes 0x1 because the date visibility derived here also depends on
        // showDate.
        if ((dirtyFlags & 0x1c1L) != 0) {


                if (tabItem != null) {
                    // read tabItem.showVideoTabLink
                    tabItemShowVideoTabLink = tabItem.getShowVideoTabLink();
                }
                updateRegistration(6, tabItemShowVideoTabLink);


                if (tabItemShowVideoTabLink != null) {
                    // read tabItem.showVideoTabLink.get()
                    tabItemShowVideoTabLinkGet = tabItemShowVideoTabLink.get();
                }


                // read !(tabItem.showVideoTabLink.get())
                tabItemShowVideoTabLinkGetIsNotVideoTabLinkIsVisible = !(tabItemShowVideoTabLinkGet);
            // Sets 0x1000 when the link is hidden and 0x800 when it is shown; only 0x1000 is
            // tested below.
            if((dirtyFlags & 0x1c1L) != 0) {
                if(tabItemShowVideoTabLinkGetIsNotVideoTabLinkIsVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
    }
    // Reached only when the link is hidden. When the link is shown, showDate is neither read nor
    // re-registered and tabItemShowDateGet stays false.
    if ((dirtyFlags & 0x1000L) != 0) {


            if (tabItem != null) {
                // read tabItem.showDate
                tabItemShowDate = tabItem.getShowDate();
            }
            updateRegistration(0, tabItemShowDate);


            if (tabItemShowDate != null) {
                // read tabItem.showDate.get()
                tabItemShowDateGet = tabItemShowDate.get();
            }
    }
    // Example: showDate true and showVideoTabLink false give true; showVideoTabLink true gives
    // false whatever showDate holds.
    if ((dirtyFlags & 0x1c1L) != 0) {

        // read tabItem.showDate.get() && !(tabItem.showVideoTabLink.get())
        showDateAndTabItemShowVideoTabLinkGetAndTabItemShowVideoTabLinkGetIsNotVideoTabLinkIsVisible = tabItemShowDateGet && tabItemShowVideoTabLinkGetIsNotVideoTabLinkIsVisible;
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

        TextViewBindingAdapter.setText(this.publishedAt, tabItemPublishedAtGet);
    }
    if ((dirtyFlags & 0x1c1L) != 0) {

        ImageBindings.setVisibleOrGone(this.publishedAt, showDateAndTabItemShowVideoTabLinkGetAndTabItemShowVideoTabLinkGetIsNotVideoTabLinkIsVisible);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        ImageBindings.loadImageWithCrossFade(this.feedIcon, tabItemFeedIconGet, ViewDataBinding.getColorFromResource(feedIcon, R.drawable.image_placeholder));
    }
    if ((dirtyFlags & 0x188L) != 0) {

        TextViewBindingAdapter.setText(this.feedName, tabItemFeedNameGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        ImageBindings.loadImage(this.imageUrl, tabItemImageUrlGet, ViewDataBinding.getColorFromResource(imageUrl, R.drawable.image_placeholder));
    }
    if ((dirtyFlags & 0x190L) != 0) {

        TextViewBindingAdapter.setText(this.title, tabItemTitleGet);
    }
    if ((dirtyFlags & 0x180L) != 0) {

        // Applied only under 0x180, so a change to isRead within the same item shows only after
        // setItem or invalidateAll.
        this.title.setTextColor(tabItemIsReadTitleColor);
    }
    if ((dirtyFlags & 0x100L) != 0) {

        // Applied only on a full invalidation, which the constructor triggers once.
        ImageBindings.setWordBreak(this.title, true);
    }
    // The mask 0x1c0 omits 0x1 because the link views depend on showVideoTabLink alone.
    if ((dirtyFlags & 0x1c0L) != 0) {

        // The container and the link always receive the same flag.
        ImageBindings.setVisibleOrGone(this.videoTabLinkContainer, tabItemShowVideoTabLinkGet);
        ImageBindings.setVisibleOrGone(this.videoTabLink, tabItemShowVideoTabLinkGet);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for BR.item; any other id is rejected without changing state.
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((TabListRowItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
