/*
 * Concrete binding for a layout with a header and three icon-and-text rows; it exposes the views
 * but binds no data. Fifteen slots are mapped: the root LinearLayout at slot 0 and fourteen views
 * by resource id. executeBindings only resets the dirty flags, so a rebind updates nothing, and
 * setVariable accepts any id without storing a value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


public class DetailBindingImpl extends DetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_image, 1);
        sViewsWithIds.put(R.id.header_text, 2);
        sViewsWithIds.put(R.id.header_sub_text, 3);
        sViewsWithIds.put(R.id.header_info_text, 4);
        sViewsWithIds.put(R.id.header_extra_text, 5);
        sViewsWithIds.put(R.id.first_row, 6);
        sViewsWithIds.put(R.id.first_row_icon, 7);
        sViewsWithIds.put(R.id.first_row_text, 8);
        sViewsWithIds.put(R.id.second_row, 9);
        sViewsWithIds.put(R.id.second_row_icon, 10);
        sViewsWithIds.put(R.id.second_row_text, 11);
        sViewsWithIds.put(R.id.third_row, 12);
        sViewsWithIds.put(R.id.third_row_icon, 13);
        // Ids map to slots 1 to 14 in header-then-row order; the constructor's casts depend on
        // this numbering.
        sViewsWithIds.put(R.id.third_row_text, 14);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the superclass in the order its constructor declares them, not in slot
        // order, so each index must match its cast type.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[9], (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[14], (android.widget.LinearLayout) bindings[12], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is found through its binding tag, which is cleared here once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flags is the whole pass, and
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 stands for a full invalidation and keeps hasPendingBindings true
            // until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id; the passed value is ignored.
        boolean variableSet = true;
        return variableSet;
    }
}
