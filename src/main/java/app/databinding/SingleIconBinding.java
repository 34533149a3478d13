/*
 * Binds a layout that is a root ConstraintLayout holding one image and declares no variables, so
 * each binding pass only clears the dirty flags.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


public class SingleIconBinding extends RootIconBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The image goes to slot 1 and the root is slot 0, two slots in total.
        viewsWithIds.put(R.id.image, 1);
    }

    private long dirtyFlags = -1L;

    public SingleIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includedLayouts, viewsWithIds));
    }

    private SingleIconBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Passes the root and the image to the base in that order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1]
        );
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, which nothing tests.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Writes to no view; clearing the flags makes hasPendingBindings false after the first
        // pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing or casting the value.
        boolean variableSet = true;
        return variableSet;
    }
}
