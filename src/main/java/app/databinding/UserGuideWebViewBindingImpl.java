/*
 * Binds the user guide screen to a UserGuideWebViewViewModel. The progress bar follows the model's
 * loading LiveData, the container follows whether its error LiveData holds a value, and the model
 * is also handed to both included bindings. mDirtyFlags bits are 0x1 for loading, 0x2 for error,
 * 0x4 and 0x8 for the included bindings, 0x10 for the view model and 0x20 for a full invalidate.
 * executeBindings clears the mask under the lock and updates only the views those bits cover
 * before running the children.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel;
import com.lanretix.pass.launcher.ui.webview.WebViewState;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class UserGuideWebViewBindingImpl extends UserGuideWebViewBinding {

    /**
     * Six slots: includes are declared under slots 0 and 1, and the web view id maps to slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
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

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public UserGuideWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserGuideWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids, 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[1]
            , (OverlayAdBase) bindings[3]
            , (ProgressBar) bindings[2]
            , (AdContainerBinding) bindings[4]
            , (WebView) bindings[5]
            );
        this.container.setTag(null);
        setContainedBinding(this.toolbarBottom);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(this.errorView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so a full pass refreshes
                // every view.
                mDirtyFlags = 0x20L;
        }
        toolbarBottom.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBottom.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(UserGuideWebViewViewModel ViewModel) {
        // The model itself is not observed; its loading and error LiveData are registered in
        // executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to both included bindings, so the whole screen shares one owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBottom.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the LiveData registered in executeBindings; slots 2 and 3 take the
        // included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeErrorView((AdContainerBinding) object, fieldId);
            case 3 :
                return onChangeToolbarBottom((OverlayAdBase) object, fieldId);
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
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorView(AdContainerBinding ErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBottom(OverlayAdBase ToolbarBottom, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the pass uses a single model reference throughout.
        UserGuideWebViewViewModel viewModel = this.viewModel;
        // viewModel.error.getValue() != null
        boolean viewModelErrorGetValueJavaLangObjectNull = false;
        // viewModel.loading.getValue(), unboxed
        boolean viewModelLoadingGetValue;

        // 0x33 is the union of the loading path 0x31 and the error path 0x32; when neither
        // applies, loading falls back to false and is not used.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                } else {
                    viewModelLoading = null;
                }
                // Moves slot 0 to the current model's loading LiveData, or drops it when the model
                // is null.
                updateLiveDataRegistration(0, viewModelLoading);
                // Example: loading holding true gives true; no model, no LiveData or a null value
                // all give false through safeUnbox.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingGetValue = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelError;
                if (viewModel != null) {
                    viewModelError = viewModel.getShowError();
                } else {
                    viewModelError = null;
                }
                // Moves slot 1 to the current model's error LiveData, or drops it when there is
                // none.
                updateLiveDataRegistration(1, viewModelError);
                // Only whether a value is present matters: any non-null WebViewState makes the
                // container flag true.
                if ((viewModelError != null ? (WebViewState) viewModelError.getValue() : null) != null) {
                    viewModelErrorGetValueJavaLangObjectNull = true;
                }
            }
        } else {
            viewModelLoadingGetValue = false;
        }

        // Example: an error emission alone sets 0x2; 0x2 & 0x32 is nonzero, so the container is
        // updated, while 0x2 & 0x31 is zero, so the progress bar is left as is.
        if ((dirtyFlags & 0x32L) != 0) {
            ImageBindings.setVisibleOrGone(this.container, viewModelErrorGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs only on a model change or a full pass; a null model is passed down unchanged.
            this.toolbarBottom.setOverlay(viewModel);
            this.errorView.setState(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ImageBindings.setVisibleOrGone(this.progressBar, viewModelLoadingGetValue);
        }
        // Included bindings run after this binding's own views are updated.
        executeBindingsOn(toolbarBottom);
        executeBindingsOn(errorView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is recognised; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((UserGuideWebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
