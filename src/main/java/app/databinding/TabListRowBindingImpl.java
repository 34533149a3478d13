/*
 * Binds a header row to a TabListRowItem, showing a feed name, a loading indicator and a
 * visibility state, and includes an end card layout and a feedback icon layout. Each setter or
 * observed change ORs a bit into dirtyFlags: 0x1 for the feed name, 0x2 for slot 1, 0x4 and 0x10
 * for the included bindings, 0x8 for the item's hide flag, 0x20 for the click listener, 0x40 for
 * the item and 0x80 for a full invalidate. executeBindings copies and clears the mask under the
 * lock and re-registers the item's observables. It then updates the affected views and runs both
 * included bindings.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.view.HeaderVideoView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TabListRowBindingImpl extends HeaderItemBinding {

    /**
     * Thirteen slots: the root at 0, the end card and feedback icon includes at 5 and 6 under the
     * ConstraintLayout in slot 1, and the listed ids at 7 to 12.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(
                1, new String[]{"end_card", "ad_feedback_icon_layout"}, new int[]{5, 6},
                new int[]{R.layout.end_card, R.layout.ad_feedback_icon});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.overlayContainer, 7);
        viewsWithIds.put(R.id.videoView, 8);
        viewsWithIds.put(R.id.thumbnail, 9);
        viewsWithIds.put(R.id.videoContainer, 10);
        viewsWithIds.put(R.id.logo, 11);
        viewsWithIds.put(R.id.closeIcon, 12);
    }

    private final FrameLayout rootLayout3;
    /**
     * Binding for the view in slot 4; it is created with TextPairBinding.bind only when that view
     * exists.
     */
    private final TextPairBinding feedbackIconBinding;

    private long dirtyFlags = -1L;

    public TabListRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private TabListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local field ids, 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5,
                (BooleanBinding) bindings[6], (TextView) bindings[3], (TabItemBaseBinding) bindings[5],
                (ConstraintLayout) bindings[1], (ImageView) bindings[11],
                (ImageView) bindings[12], (ProgressBar) bindings[2], (ImageView) bindings[9],
                (FrameLayout) bindings[10], (HeaderVideoView) bindings[8],
                (FrameLayout) bindings[7]);

        setContainedBinding(adFeedbackIcon);
        feedName.setTag(null);
        setContainedBinding(headerInfo);
        rootLayout.setTag(null);
        // A null slot 4 leaves feedbackIconBinding null instead of calling bind.
        this.feedbackIconBinding = bindings[4] != null ? TextPairBinding.bind((View) bindings[4]) : null;
        rootLayout3 = (FrameLayout) bindings[0];
        rootLayout3.setTag(null);
        loadingIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, which every mask in executeBindings includes, so a full pass updates
            // all four views.
            dirtyFlags = 128;
        }
        this.headerInfo.invalidateAll();
        this.adFeedbackIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding keeps this row pending.
        if (headerInfo.hasPendingBindings()) {
            return true;
        }
        if (adFeedbackIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration: executeBindings fills 0 and
        // 3 from the item, and setHidden fills 1.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderInfoFeedName((ObservableField) object, fieldId);
            case 1:
                return onChangeHeaderInfoIsVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHeaderInfoAdCard((BooleanBinding) object, fieldId);
            case 3:
                return onChangeHeaderInfoIsHide((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeAdFeedbackIconEndCard((TabItemBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderInfoFeedName(ObservableField HeaderInfoFeedName, int fieldId) {
        // Any fieldId other than BR._all leaves the flags untouched and reports no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInfoIsVisible(ObservableBoolean HeaderInfoIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Shares bit 0x2 with setHidden, so a change arriving through slot 1 reruns the
                // loading indicator update.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInfoAdCard(BooleanBinding HeaderInfoAdCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInfoIsHide(ObservableBoolean HeaderInfoIsHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdFeedbackIconEndCard(TabItemBaseBinding AdFeedbackIconEndCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHidden(ObservableBoolean Hidden) {
        // Moves slot 1 to the new observable, so later changes to it mark bit 0x2 through
        // onFieldChange; passing null stops observing.
        updateRegistration(1, Hidden);
        this.mHidden = Hidden;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hidden);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // The listener is not observed; it is applied on the next pass through mask 0xa0.
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setItem(TabListRowItem Item) {
        // The item itself is not observed; its feedName and isHide observables are registered
        // during executeBindings instead.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Observers are notified under BR.item when the item changes.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        ObservableBoolean hidden = this.mHidden;
        TabListRowItem item = this.mItem;
        // 0xa0 is the click listener bit 0x20 plus the full-pass bit 0x80.
        long dirtyFlagsForClickListener = dirtyFlags & 0xa0L;
        // 0x82 combines the slot 1 bit 0x2 with 0x80. Example: setHidden with an ObservableBoolean
        // holding true gives flags 0x2, so hiddenBoolean is true and only the loading indicator is
        // touched; a null hidden yields false.
        long dirtyFlagsForHidden = dirtyFlags & 0x82L;
        boolean hiddenBoolean = (dirtyFlagsForHidden) != 0
                ? hidden != null
                        ? hidden.get()
                        : false
                : false;

        String HeaderInfoFeedNameGet = null;
        ObservableField HeaderInfoFeedName = null;
        ObservableBoolean HeaderInfoIsHide = null;
        boolean itemIsHide = false;
        boolean itemVisible = false;

        // 0xc9 covers feed name 0x1, hide 0x8, item 0x40 and full pass 0x80; only then is the item
        // read.
        if ((dirtyFlags & 0xc9L) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read item.feedName
                HeaderInfoFeedName = (item != null) ? item.getFeedName() : null;
                // Registering again on each item change moves slot 0 to the new item's field, so
                // edits to a previous item no longer mark this row dirty.
                updateRegistration(0, HeaderInfoFeedName);

                if (HeaderInfoFeedName != null) {
                    // read item.feedName.get()
                    HeaderInfoFeedNameGet = (String) HeaderInfoFeedName.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read item.isHide
                HeaderInfoIsHide = (item != null) ? item.isHide() : null;
                // Slot 3 likewise follows the current item's hide observable, or is dropped when
                // it is null.
                updateRegistration(3, HeaderInfoIsHide);

                // read item.isHide.get()
                itemIsHide = (HeaderInfoIsHide != null) ? HeaderInfoIsHide.get() : false;
                // Example: an item whose isHide holds true gives itemVisible false; a null item or
                // a null isHide gives itemIsHide false, so the row counts as visible.
                itemVisible = !itemIsHide;
            }
        }

        if ((dirtyFlagsForClickListener) != 0) {
            // The listener goes on the root of the included feedback icon layout, not on this
            // row's root; a null listener is passed through.
            this.adFeedbackIcon.getRoot().setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // With a null item or a null feed name field, the text is set from a null string.
            TextViewBindingAdapter.setText(this.feedName, HeaderInfoFeedNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Targets rootLayout, the ConstraintLayout from slot 1, not the outer FrameLayout
            // rootLayout3.
            ImageBindings.setVisibleOrInvisible(this.rootLayout, itemVisible);
        }
        if ((dirtyFlagsForHidden) != 0) {
            ImageBindings.setVisibleOrGone(this.loadingIndicator, hiddenBoolean);
        }
        // Included bindings run after this row's own views are updated.
        executeBindingsOn(headerInfo);
        executeBindingsOn(adFeedbackIcon);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type fails at the cast.
        if (BR.hidden == variableId) {
            setHidden((ObservableBoolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
