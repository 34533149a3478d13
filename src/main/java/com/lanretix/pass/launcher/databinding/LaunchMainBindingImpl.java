/*
 * Concrete binding for the main launcher layout. It maps the inflated views into slots and tracks
 * which inputs changed in a bitmask. Setters set a dirty bit and request a rebind. executeBindings
 * then reads and clears the mask under a lock, pushes the error flag and the view model into the
 * included error view, and updates only the parts whose bits are set. Bit 0x8 is the all-invalid
 * bit set by invalidateAll, so the first pass after construction updates everything.
 */
package com.lanretix.pass.launcher.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.lanretix.pass.launcher.BR;
import com.lanretix.pass.launcher.R;

public class LaunchMainBindingImpl extends LaunchMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots; the view_error layout is included under the view in slot 1, and its
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"view_error"}, new int[]{2}, new int[]{R.layout.view_error});
        // Views with ids are mapped to slots 3 through 8, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 3);
        sViewsWithIds.put(R.id.BottomNavigationViewShadow, 4);
        sViewsWithIds.put(R.id.bottomNavigation, 5);
        sViewsWithIds.put(R.id.snackbar, 6);
        sViewsWithIds.put(R.id.contentContainer, 7);
        sViewsWithIds.put(R.id.initialTutorialContainer, 8);
    }

    /**
     * Bit 0x1 is errorView, 0x2 is vm, 0x4 is shouldShowError and 0x8 is everything; the
     * constructor's invalidateAll replaces the starting -1 with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;

    public LaunchMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LaunchMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (com.lanretix.pass.launcher.LaunchBottomNavigationView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (app.databinding.OverlayAdBase) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            );
        this.setContainedBinding(this.errorView);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Marks all bits dirty so the first executeBindings applies both variables, even if they
        // are still null.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included error binding also counts, so callers see the parent and
        // the child as one unit.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        this.errorView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorViewChanged((app.databinding.OverlayAdBase) variable, fieldId);
        }
        return false;
    }
    private boolean onErrorViewChanged(app.databinding.OverlayAdBase ErrorView, int fieldId) {
        // Only field id 0, a change to the whole included binding, marks bit 0x1; other field ids
        // are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setVm(com.lanretix.pass.launcher.MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setShouldShowError(Boolean ShouldShowError) {
        this.mShouldShowError = ShouldShowError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.shouldShowError);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means setter calls made during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanretix.pass.launcher.MainViewModel vm = mVm;
        java.lang.Boolean shouldShowError = mShouldShowError;
        boolean javaLangObjectNullableShouldShowErrorBooleanFalse = false;

        // 0xc means shouldShowError or all-invalid, and a null flag unboxes to false. For example,
        // after only setShouldShowError the mask is 0x4, so visibility is updated while the 0xa
        // check skips setOverlay.
        if ((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(shouldShowError)
                javaLangObjectNullableShouldShowErrorBooleanFalse = ViewDataBinding.safeUnbox(shouldShowError);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.lanretix.pass.launcher.binding.ImageBindings.setVisibleOrGone(this.errorView.getRoot(), javaLangObjectNullableShouldShowErrorBooleanFalse);
        }
        // 0xa means vm or all-invalid, so a new view model is passed to the error view's overlay.
        if ((dirtyFlags & 0xaL) != 0) {

            this.errorView.setOverlay(vm);
        }
        // Runs the child's own pending bindings after its inputs have been set here.
        ViewDataBinding.executeBindingsOn(this.errorView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.lanretix.pass.launcher.MainViewModel) variable);
        }
        else if (BR.shouldShowError == variableId) {
            setShouldShowError((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
// flag mapping
//   flag 0 (0x1L): errorView
//   flag 1 (0x2L): vm
//   flag 2 (0x4L): shouldShowError
// flag mapping end
