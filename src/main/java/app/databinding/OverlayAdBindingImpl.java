/*
 * Binds the overlay ad layout, whose four mapped views are the root, a background view, the ad
 * view and a bottom divider. The layout has no variables or expressions. Construction maps the
 * views once, and invalidateAll then schedules a pass whose only effect is to reset dirtyFlags.
 * Every read and write of that flag happens under the instance lock.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.view.OverlayAdView;
import com.lanretix.pass.launcher.R;


public class OverlayAdBindingImpl extends OverlayAdBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.overlayBackground, 1);
        viewsWithIds.put(R.id.adView, 2);
        viewsWithIds.put(R.id.bottomDivider, 3);
    }

    private long dirtyFlags = -1L;

    public OverlayAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private OverlayAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as a plain View and slot 2 as the OverlayAdView; the root
        // ConstraintLayout in slot 0 becomes rootLayout.
        super(bindingComponent, root, 0,
                (View) bindings[1], (ConstraintLayout) bindings[0], (OverlayAdView) bindings[2],
                (View) bindings[3]);

        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work; executeBindings sets it back to 0.
            dirtyFlags = 2;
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
        // Nothing is observed, so changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although no value is kept.
        boolean variableSet = true;
        return variableSet;
    }
}
