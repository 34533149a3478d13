/*
 * Binds an ad feed row by resolving the inflated view tree into numbered slots and tracking which
 * inputs changed in a bit set. On the next binding pass it copies the item's feed name into the
 * title and drives the slot 1 ConstraintLayout from the item's hide flag. It also sets the click
 * listener on the included binding's root. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then touches
 * just the views whose masks match. The included binding is invalidated, checked for pending work
 * and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class AdFeedItemBinding extends TabIconRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has six slots. The view in slot 1 includes ad_feedback_icon_layout,
        // whose binding lands in slot 4, and the view with R.id.icon is found by id and put in
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"ad_feedback_icon_layout"},
                new int[] {4},
                new int[] {R.layout.ad_feedback_icon_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
    }
    /**
     * Built from slot 3 only when mapBindings found a view there; otherwise it stays null.
     */
    @Nullable
    private final app.databinding.AdFeedContentBinding mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20
     * straight away. Every read and write of it happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public AdFeedItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings, so slot order must match the static tables: slot 4
     * is cast to the included binding, slot 2 to the title TextView and slot 5 to the id-located
     * ImageView. The 3 passed up is the number of observable slots that onFieldChange dispatches.
     */
    private AdFeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (app.databinding.BooleanBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Attaches the included binding to this one before invalidateAll below reaches it.
        setContainedBinding(this.mAdFeedbackBinding);
        // Clears the binding tag that mapBindings used to locate the view.
        this.mTitleView.setTag(null);
        Object boundView3 = bindings[3];
        this.mboundView3 = (boundView3 != null) ? app.databinding.AdFeedContentBinding.bind((View) boundView3) : null;
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it no view is populated until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x20 is set, yet it matches masks 0x35, 0x31, 0x34, 0x28 and 0x20. So the next
            // pass re-reads every value and reapplies every view setter, including the setEnabled
            // call that nothing else triggers.
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so it also redoes all its work when
        // executeBindingsOn runs at the end of the pass.
        mAdFeedbackBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not consumed a change yet; pending work
            // in the included binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mAdFeedbackBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Example: with no other change, dirtyFlags is 0x8. That misses 0x35, 0x31 and 0x34 but
     * matches 0x28, so the next pass only reassigns the listener on the included binding's root.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * 0x10 matches 0x35, 0x31 and 0x34, so the new item's feed name and hide flag are both re-read
     * and their observable registrations move to that item.
     */
    @Override
    public void setItem(@Nullable com.lanretix.pass.launcher.data.TabListRowItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. Returning
     * true tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemFeedName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFeedbackIcon((app.databinding.BooleanBinding) object, fieldId);
            case 2 :
                return onChangeItemHide((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemFeedName(androidx.databinding.ObservableField<java.lang.String> ItemFeedName, int fieldId) {
        // Only the whole-object change id marks the field dirty. Any other property id returns
        // false, so no rebind is scheduled for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackIcon(app.databinding.BooleanBinding FeedbackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHide(androidx.databinding.ObservableBoolean ItemHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFeedName = null;
        androidx.databinding.ObservableBoolean itemHide = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.lanretix.pass.launcher.data.TabListRowItem item = mItem;
        boolean itemHideGet = false;
        ObservableField<java.lang.String> itemFeedName1 = null;
        boolean itemHideGetInvItemHideGet = false;

        if ((dirtyFlags & 0x35L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                // With a null item the observable stays null, and passing null to
                // updateRegistration drops any listener left on the previous item's field.
                if (item != null) {
                    // read item.feedName
                    itemFeedName1 = item.getFeedName();
                }
                updateRegistration(0, itemFeedName1);

                if (itemFeedName1 != null) {
                    // read item.feedName.get()
                    itemFeedName = itemFeedName1.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (item != null) {
                    // read item.hide
                    itemHide = item.isHide();
                }
                updateRegistration(2, itemHide);

                if (itemHide != null) {
                    // read item.hide.get()
                    itemHideGet = itemHide.get();
                }

                // The ConstraintLayout receives the inverse of hide. A null item or null
                // observable leaves itemHideGet false, so true is passed.
                itemHideGetInvItemHideGet = !itemHideGet;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Runs on 0x8 (listener changed) or 0x20 (full invalidate); a null listener is passed
            // through as given.
            this.mAdFeedbackBinding.getRoot().setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the full-invalidate bit reaches this, so it runs on the first pass and after
            // each invalidateAll, never on item or listener changes.
            this.mAdFeedbackBinding.setEnabled(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null item or null feedName observable gives null text here.
            TextViewBindingAdapter.setText(this.mTitleView, itemFeedName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ImageBindings.setVisibleOrInvisible(this.mboundView1, itemHideGetInvItemHideGet);
        }
        // Runs the included binding's pending pass after this binding has set its listener and
        // enabled state.
        executeBindingsOn(mAdFeedbackBinding);
    }
    /* flag mapping
        flag 0 (0x1L): item.feedName
        flag 1 (0x2L): feedbackIcon
        flag 2 (0x4L): item.hide
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts clickListener and item only; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.lanretix.pass.launcher.data.TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
