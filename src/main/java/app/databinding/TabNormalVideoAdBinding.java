/*
 * Binds a video-ad row from a TabListRowItem's observable feed name, title, publish time and hide
 * flag, and forwards a click listener to an included ad-feedback icon layout. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the lock, re-reads only the item fields whose bits are
 * set, re-registers listeners on them and writes the values into the views. The included feedback
 * binding is invalidated, checked and executed along with this one, so both stay in step.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;


import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexNormalVideoAdView;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TabNormalVideoAdBinding extends NormalVideoAdBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Declares that the view in slot 1 includes ad_feedback_icon_layout, whose binding lands
        // in slot 6.
        sIncludes.setIncludes(1, new String[] {"ad_feedback_icon_layout"},
                        new int[] {6}, new int[] {R.layout.ad_feedback_icon_layout});
        // Maps the video ad view's id to slot 7 of the eight-slot bindings array.
        sViewsWithIds.put(R.id.videoAdView, 7);
    }

    private final ConstraintLayout mRoot;

    private final TextPairBinding textPairBinding;

    public TabNormalVideoAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TabNormalVideoAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (BooleanBinding) bindings[6]
            , (BranodexNormalVideoAdView) bindings[7]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        // Registers the included feedback binding as a child of this one; it must follow the
        // superclass call that stores adFeedbackIcon.
        setContainedBinding(adFeedbackIcon);
        // Clearing the tags removes the markers the mapping step used to locate these views.
        this.feedName.setTag(null);
        this.adContainer.setTag(null);
        // Slot 5 gets its own text-pair binding only when that view was found; otherwise the field
        // stays null.
        this.textPairBinding = (Object) bindings[5] != null ? TextPairBinding.bind((View) bindings[5]) : null;
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.publishedAt.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adFeedbackIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x80 marks a full refresh: every mask tested in executeBindings contains it,
                // so all views and the click listener are rewritten.
                mDirtyFlags = 0x80L;
        }
        adFeedbackIcon.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateRegistration: 0 feed name, 1 feedback binding,
        // 2 title, 3 hide flag, 4 publish time. Each handler sets its own bit (0x1, 0x2, 0x4, 0x8,
        // 0x10), but only for a whole-object change (BR._all); any other field id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFeedName((ObservableField) object, fieldId);
            case 1 :
                return onChangeAdFeedbackIcon((BooleanBinding) object, fieldId);
            case 2 :
                return onChangeItemTitle((ObservableField) object, fieldId);
            case 3 :
                return onChangeItemHide((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemPublishedAt((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemFeedName(ObservableField ItemFeedName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdFeedbackIcon(BooleanBinding AdFeedbackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField ItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHide(ObservableBoolean ItemHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPublishedAt(ObservableField ItemPublishedAt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x20 only re-attaches the listener (mask 0xa0); requestRebind leaves the actual
            // work to executeBindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setItem(TabListRowItem Item) {
        this.rowItem = Item;
        synchronized(this) {
            // Bit 0x40 is in every item mask (0xc1, 0xc4, 0xc8, 0xd0), so a new item re-reads all
            // four fields and moves each listener registration to the new item's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change that arrives mid-binding sets fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        TabListRowItem item = rowItem;
        long clickListenerFlags = 0xa0L & dirtyFlags;
        String itemPublishedAtGet;
        String itemFeedNameGet;
        String itemTitleGet;
        boolean itemVisible;
        // Example: if only the title field fired, dirtyFlags is 0x4; 0xdd & 0x4 is nonzero but
        // only the 0xc4 test passes, so only the title is re-read and written below. The other
        // locals get placeholder values that are never applied.
        if ((0xddL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField itemFeedName = (item != null) ? item.getFeedName() : null;
                updateRegistration(0, itemFeedName);
                itemFeedNameGet = (itemFeedName != null) ? (String) itemFeedName.get() : null;
            } else {
                itemFeedNameGet = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField itemTitle = (item != null) ? item.getTitle() : null;
                updateRegistration(2, itemTitle);
                itemTitleGet = (itemTitle != null) ? (String) itemTitle.get() : null;
            } else {
                itemTitleGet = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean itemHide = (item != null) ? item.isHide() : null;
                updateRegistration(3, itemHide);
                // A null item or null hide flag counts as not hidden, so the row is made visible.
                itemVisible = !((itemHide != null) ? itemHide.get() : false);
            } else {
                itemVisible = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField itemPublishedAt = (item != null) ? item.getPublishedAt() : null;
                updateRegistration(4, itemPublishedAt);
                itemPublishedAtGet = (itemPublishedAt != null) ? (String) itemPublishedAt.get() : null;
            } else {
                itemPublishedAtGet = null;
            }
        } else {
            itemPublishedAtGet = null;
            itemTitleGet = null;
            itemVisible = false;
            itemFeedNameGet = null;
        }
        // The listener is set on the root of the included feedback layout, not on the row itself.
        if (clickListenerFlags != 0) {
            this.adFeedbackIcon.getRoot().setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.feedName, itemFeedNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ImageBindings.setVisibleOrInvisible(this.mRoot, itemVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.publishedAt, itemPublishedAtGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitleGet);
        }
        // Runs the included binding after this binding's own views are updated.
        executeBindingsOn(adFeedbackIcon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type fails the cast.
        if (BR.clickListener == variableId) {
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
