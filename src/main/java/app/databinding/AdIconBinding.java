/*
 * Binds a row of an icon and a title by mapping the root and two id-tagged views into slots, then
 * copying the text variable into the root layout's content description. The constructor maps the
 * views, then calls invalidateAll, which marks everything dirty and requests a rebind. setText
 * sets its own dirty bit and also requests a rebind. executeBindings takes and clears the flags
 * under the object lock and applies only what they select. Storing an item sets no dirty bit and
 * requests no rebind.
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

public class AdIconBinding extends TextIconItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root occupies slot 0, the icon image slot 1 and the title slot 2, which is why
        // mapBindings is given an array size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty bits: 0x1 text, 0x4 all
    private long mDirtyFlags = -1L;

    public AdIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns an array indexed by the slot
        // numbers above, with the root at index 0.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdIconBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 0 means no observable fields are registered. The views are cast from
        // their slots and passed in the superclass parameter order: title (slot 2) before icon
        // (slot 1).
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once the view has been captured into its field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings apply every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with the all bit, and the
                // all bit is part of the 0x5 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 value before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true only when the id names one of this layout's two variables, so a caller
            // can tell whether the variable was accepted.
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
    public void setItem(@Nullable TabListRowItem Item) {
        this.item = Item;
    }
    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            // The text bit 0x1 falls inside the 0x5 mask checked in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setText that runs during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Mask 0x5 is the text bit 0x1 plus the all bit 0x4. For example, after only setText the
        // flags are 0x1, and 0x1 & 0x5 = 1, so the description is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(text);
            }
        }
    }
}
