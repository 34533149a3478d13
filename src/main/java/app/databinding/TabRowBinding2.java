/*
 * Binds a tab row item and a text value to the row. The item's observable hasTransferInfo flag
 * sets the visibility of the three transfer image views, and the text becomes the root layout's
 * content description. setText, setItem and the observable's callback each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the flags, re-registers
 * the observable under local field id 0, and applies only the updates whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TabRowBinding2 extends TabRowBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is mapped by id, at slot 4. Slots 1 to 3 hold the tagged transfer images
        // and slot 0 the root, hence the array size 5.
        sViewsWithIds.put(R.id.titleText, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty bits: 0x1 hasTransferInfo, 0x2 text, 0x4 item, 0x8 all
    private long mDirtyFlags = -1L;

    public TabRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabRowBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 1 covers the single observable, hasTransferInfo, at id 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                );
        this.transferIconView.setTag(null);
        this.transferInfoView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transferBadgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of both masks 0xd and 0xa, so a full invalidate reapplies both
                // the visibility and the description.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids other than item and text make the method return false.
            if (BR.item == variableId) {
                setItem((com.lanretix.pass.launcher.data.TabListRowItem) variable);
            }
            else if (BR.text == variableId) {
                setText((java.lang.String) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa, so new text updates the description without recomputing
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable TabListRowItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so a new item makes the flag be re-read from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHasTransferInfo((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasTransferInfo(androidx.databinding.ObservableBoolean HasTransferInfo, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag dirty. Returning true lets the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableBoolean hasTransferInfo = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.mText;
        int transferIconVisibility = 0;
        int transferInfoVisibility = 0;
        com.lanretix.pass.launcher.data.TabListRowItem item = mItem;
        boolean hasTransferInfoGet = false;

        // Mask 0xd is all 0x8 plus item 0x4 plus hasTransferInfo 0x1. For example, a flag change
        // alone gives 0x1, and 0x1 & 0xd = 1.
        if ((dirtyFlags & 0xdL) != 0) {



                if (item != null) {
                    // read item.hasTransferInfo
                    hasTransferInfo = item.getHasTransferInfo();
                }
                // Called even when the value is null, so the observable from a previous item stops
                // being watched.
                updateRegistration(0, hasTransferInfo);


                // With no item or no observable, the flag stays false, which selects the
                // non-transfer visibilities.
                if (hasTransferInfo != null) {
                    // read item.hasTransferInfo.get()
                    hasTransferInfoGet = hasTransferInfo.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(hasTransferInfoGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // When the flag is true, the icon is INVISIBLE (it keeps its space) and the info view
            // and badge are VISIBLE. When it is false, the icon is VISIBLE and the info view and
            // badge are GONE.
            transferIconVisibility = ((hasTransferInfoGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            transferInfoVisibility = ((hasTransferInfoGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.transferIconView.setVisibility(transferIconVisibility);
            this.transferInfoView.setVisibility(transferInfoVisibility);
            // The badge uses the same visibility as the info view.
            this.transferBadgeView.setVisibility(transferInfoVisibility);
        }
        // Mask 0xa is text 0x2 plus all 0x8, so a lone item change (0x4) leaves the description
        // untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            // Setting the description is guarded by the build SDK level reported by the base
            // class.
            if(getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(text);
            }
        }
    }
}
