/*
 * Binds a web view screen to its view model. The model's loading LiveData drives the progress bar,
 * its showError LiveData drives the frame container, and the whole model is handed to the two
 * included bindings. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots those bits, updates only the matching views, then runs the included
 * bindings. Invalidation, pending-work checks and the lifecycle owner are all forwarded to both
 * included bindings, so they stay in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class PlainWebViewBinding2 extends PlainWebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root in slot 0 includes toolbar_bottom into slot 4, the view in slot 1
        // includes view_error into slot 3, and the view with R.id.webView is found by id into slot
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_bottom"},
                new int[] {4},
                new int[] {R.layout.toolbar_bottom});
        sIncludes.setIncludes(1,
                new String[] {"view_error"},
                new int[] {3},
                new int[] {R.layout.view_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PlainWebViewBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order in the super call must match the static tables. The 4 is the count of observable
     * slots that onFieldChange dispatches.
     */
    private PlainWebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[1]
            , (app.databinding.OverlayAdBase) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (app.databinding.AdContainerBinding) bindings[4]
            , (android.webkit.WebView) bindings[5]
            );
        this.mFrameContainer.setTag(null);
        // Both included bindings are attached to this one before invalidateAll below reaches them.
        setContainedBinding(this.mErrorLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mProgressBar.setTag(null);
        setContainedBinding(this.mToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 matches masks 0x33, 0x31, 0x32 and 0x30, so the next pass reads both LiveData
            // values and reapplies all four view updates.
            mDirtyFlags = 0x20L;
        }
        mErrorLayout.invalidateAll();
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x10 matches 0x31, 0x32 and 0x30. Both LiveData are re-read from the new model, their
     * observers move to it, and the model is passed to both included bindings.
     */
    @Override
    public void setViewModel(@Nullable com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwarded so the included bindings use the same owner; the LiveData registrations made in
     * executeBindings observe through this owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mErrorLayout.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0 and 1 are the LiveData registered in executeBindings. Each handler marks its bit
     * only for the whole-object id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelWebViewState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewError((app.databinding.AdContainerBinding) object, fieldId);
            case 3 :
                return onChangeToolbar((app.databinding.OverlayAdBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebViewState(androidx.lifecycle.MutableLiveData ViewModelWebViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4 and 0x8 fall outside every mask in executeBindings. A change on these slots
     * therefore only leads to the included bindings being executed at the end of the next pass.
     */
    private boolean onChangeViewError(app.databinding.AdContainerBinding ViewError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.OverlayAdBase Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the pass sets fresh bits
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        androidx.lifecycle.LiveData<com.lanretix.pass.launcher.ui.webview.WebViewState> viewModelWebViewState = null;
        com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel viewModel = mViewModel;
        boolean viewModelWebViewStateGetValueIsNull = false;

        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
                // Passing null when the model is null removes the observer from a previous model's
                // LiveData. safeUnbox below turns a missing or null value into false.
                updateLiveDataRegistration(0, viewModelLoading);

                // read viewModel.loading.getValue()
                viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                com.lanretix.pass.launcher.ui.webview.WebViewState viewModelWebViewStateGetValue = null;

                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelWebViewState = viewModel.getShowError();
                }
                updateLiveDataRegistration(1, viewModelWebViewState);

                if (viewModelWebViewState != null) {
                    // read viewModel.showError.getValue()
                    viewModelWebViewStateGetValue = viewModelWebViewState.getValue();
                }

                // True only while showError holds a non-null value; false when the model, the
                // LiveData or its value is null.
                viewModelWebViewStateGetValueIsNull = (viewModelWebViewStateGetValue) != (null);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.lanretix.pass.launcher.binding.ImageBindings.setVisibleOrGone(this.mFrameContainer, viewModelWebViewStateGetValueIsNull);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs only on a new model or a full invalidate; a change inside either LiveData does
            // not pass the model to the included bindings again.
            this.mErrorLayout.setOverlay(viewModel);
            this.mToolbar.setState(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: loading posting a value sets only 0x1. 0x1 & 0x31 is non-zero while 0x1 &
            // 0x32 and 0x1 & 0x30 are zero, so only the progress bar is updated.
            com.lanretix.pass.launcher.binding.ImageBindings.setVisibleOrGone(this.mProgressBar, viewModelLoadingGet);
        }
        // The included bindings run after they have been given the model, so they bind with the
        // current one.
        executeBindingsOn(mErrorLayout);
        executeBindingsOn(mToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.showError
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): error layout
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
