/*
 * Concrete binding for the progress row that keeps only the root FrameLayout and has nothing to
 * bind. The constructor maps the root, stores the binding on it and calls invalidateAll. After
 * that, executeBindings only clears the dirty flag under the instance lock.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaceholderBindingImpl extends PlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view in this layout needs an id lookup, so mapBindings fills only slot 0.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        // Slot 0 is always the root view passed to the constructor.
        rootLayout = (FrameLayout) bindings[0];
        // Cleared once mapBindings has located the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flag is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, even though no variable exists.
        boolean variableSet = true;
        return variableSet;
    }
}
