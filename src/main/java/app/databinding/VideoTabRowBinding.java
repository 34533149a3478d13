/*
 * Binds a tab article row to a TabListRowItem, copying the item's observable icon flags, image URL
 * and title, plus its plain read state and timestamp, into the row's views. Setters and observable
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits, reads only the item properties whose bit is set, re-registers listeners on the
 * observables it reads, and updates only the matching views. Bit 0x20 means a new item and 0x40 a
 * full invalidate; every item mask includes both, so either one refreshes everything that depends
 * on the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class VideoTabRowBinding extends TabListRowBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No included layouts. Slots 1 to 6 are views found through binding tags, and the six
        // views listed here are found by id into slots 7 to 12 of the thirteen-slot array; slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 7);
        sViewsWithIds.put(R.id.loadingIndicator, 8);
        sViewsWithIds.put(R.id.menuIcon, 9);
        sViewsWithIds.put(R.id.badgeContainer, 10);
        sViewsWithIds.put(R.id.bottomBar, 11);
        sViewsWithIds.put(R.id.rootLayout, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VideoTabRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the number of observable slots that onFieldChange dispatches. Pairing is by
     * position: slot 1 becomes thumbnail and slot 9 menuIcon although both are ImageViews, so
     * reordering either list misplaces views.
     */
    private VideoTabRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.lanretix.pass.launcher.view.ListVideoView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Only the tag-located views in slots 0 to 6 have their binding tags cleared; the
        // id-located views keep theirs.
        this.breakingIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.timestampText.setTag(null);
        this.titleText.setTag(null);
        this.videoTabLink.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 matches 0x7f and every mask below, so the next pass re-reads all item
            // properties and re-registers all five observables. It also applies setWordBreak,
            // which no other bit triggers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x20 matches every item mask but not the 0x40-only check, so a new item refreshes all
     * item-driven views without reapplying setWordBreak.
     */
    @Override
    public void setItem(@Nullable com.lanretix.pass.launcher.data.TabListRowItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Slot numbers are those used with updateRegistration in executeBindings, from 0 for
     * showNewIcon to 4 for showVideoTabLink. Each handler sets its own low bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemShowNewIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemShowBreakingIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemShowVideoTabLink((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemShowNewIcon(androidx.databinding.ObservableBoolean ItemShowNewIcon, int fieldId) {
        // Any property id other than the whole-object one is ignored and returns false, so no
        // rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemImageUrl(androidx.databinding.ObservableField<java.lang.String> ItemImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemShowBreakingIcon(androidx.databinding.ObservableBoolean ItemShowBreakingIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemShowVideoTabLink(androidx.databinding.ObservableBoolean ItemShowVideoTabLink, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIsReadGetColorFromResourceMboundView7ItemIsReadGetDrawableId4 = 0;
        java.lang.String itemImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemImageUrl = null;
        boolean itemShowBreakingIconGet = false;
        boolean itemIsRead = false;
        androidx.databinding.ObservableBoolean itemShowBreakingIcon = null;
        androidx.databinding.ObservableBoolean itemShowVideoTabLink = null;
        boolean itemShowNewIconGet = false;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        java.lang.String itemDisplayTimestamp = null;
        java.lang.String itemTitleGet = null;
        com.lanretix.pass.launcher.data.TabListRowItem item = mItem;
        androidx.databinding.ObservableBoolean itemShowNewIcon = null;
        boolean itemShowVideoTabLinkGet = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x60L) != 0) {

                        // isRead and displayTimestamp are plain reads with no registration. They
                        // refresh only when a new item is set or the binding is invalidated;
                        // changing them on the same item has no effect until then.
                        if (item != null) {
                            // read item.isRead
                            itemIsRead = item.isRead();
                            // read item.displayTimestamp
                            itemDisplayTimestamp = item.getDisplayTimestamp();
                        }
                    if ((dirtyFlags & 0x60L) != 0) {
                        if(itemIsRead) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // Example: a read item gives R.color.readColor. A null item leaves
                        // itemIsRead false and so picks R.color.unreadColor. The color is resolved
                        // through titleText.
                        itemIsReadGetColorFromResourceMboundView7ItemIsReadGetDrawableId4 = ViewDataBinding.getColorFromResource(titleText, itemIsRead ? R.color.readColor : R.color.unreadColor);
            }
            // Example: showNewIcon toggling on the current item reports slot 0 and sets 0x1. 0x1
            // matches only 0x7f and 0x61, so just that observable is re-read and just newIcon's
            // visibility is reapplied.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.showNewIcon
                        itemShowNewIcon = item.getShowNewIcon();
                    }
                // Registering the value just read moves the listener to a new item's observable;
                // null removes the old listener when the item or its field is null.
                updateRegistration(0, itemShowNewIcon);

                    if (itemShowNewIcon != null) {
                        // read item.showNewIcon.get()
                        itemShowNewIconGet = itemShowNewIcon.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (item != null) {
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                    }
                updateRegistration(1, itemImageUrl);

                    if (itemImageUrl != null) {
                        // read item.imageUrl.get()
                        itemImageUrlGet = itemImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                updateRegistration(2, itemTitle);

                    // A null title field leaves itemTitleGet null, and that null is then set as
                    // the title text.
                    if (itemTitle != null) {
                        // read item.title.get()
                        itemTitleGet = itemTitle.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (item != null) {
                        // read item.showBreakingIcon
                        itemShowBreakingIcon = item.getShowBreakingIcon();
                    }
                updateRegistration(3, itemShowBreakingIcon);

                    if (itemShowBreakingIcon != null) {
                        // read item.showBreakingIcon.get()
                        itemShowBreakingIconGet = itemShowBreakingIcon.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (item != null) {
                        // read item.showVideoTabLink
                        itemShowVideoTabLink = item.getShowVideoTabLink();
                    }
                updateRegistration(4, itemShowVideoTabLink);

                    if (itemShowVideoTabLink != null) {
                        // read item.showVideoTabLink.get()
                        itemShowVideoTabLinkGet = itemShowVideoTabLink.get();
                    }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The visibility setters receive false when the item or its observable is null, since
            // the locals default to false.
            com.lanretix.pass.launcher.binding.ImageBindings.setVisibleOrGone(this.breakingIcon, itemShowBreakingIconGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.lanretix.pass.launcher.binding.ImageBindings.setVisibleOrGone(this.newIcon, itemShowNewIconGet);
        }
        // The thumbnail is reloaded only when imageUrl changes, a new item is set or everything is
        // invalidated; a null item passes a null URL.
        if ((dirtyFlags & 0x62L) != 0) {
            com.lanretix.pass.launcher.binding.ImageBindings.loadImage(this.thumbnail, itemImageUrlGet, androidx.databinding.ViewDataBinding.getColorFromResource(thumbnail, R.drawable.placeholder));
        }
        // Timestamp and title color share mask 0x60 because both come from the plain reads above.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.timestampText, itemDisplayTimestamp);
            this.titleText.setTextColor(itemIsReadGetColorFromResourceMboundView7ItemIsReadGetDrawableId4);
        }
        // Title text has its own mask, so a title change does not recompute the read color.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitleGet);
        }
        // Applied only on a full invalidate, which includes the first pass scheduled by the
        // constructor.
        if ((dirtyFlags & 0x40L) != 0) {
            com.lanretix.pass.launcher.binding.ImageBindings.setWordBreak(this.titleText, true);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            com.lanretix.pass.launcher.binding.ImageBindings.setVisibleOrGone(this.videoTabLink, itemShowVideoTabLinkGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.showNewIcon
        flag 1 (0x2L): item.imageUrl
        flag 2 (0x4L): item.title
        flag 3 (0x8L): item.showBreakingIcon
        flag 4 (0x10L): item.showVideoTabLink
        flag 5 (0x20L): item
        flag 6 (0x40L): null
        flag 7 (0x80L): item.isRead is false
        flag 8 (0x100L): item.isRead is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.lanretix.pass.launcher.data.TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
