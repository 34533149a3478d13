/*
 * Binds the shopping screen, made of a back button, a web view and two included layouts, to a
 * ShoppingViewModel and a loading flag. Setters and child-change callbacks OR bits into
 * dirtyFlags. executeBindings reads and clears those bits under the lock, updates only the views
 * they cover, and then runs the included bindings. The bits are 0x1 and 0x2 for the two included
 * bindings, 0x4 for the view model, 0x8 for loading and 0x10 for a full invalidate. Back button
 * clicks reach the view model through the generated click listener.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.ui.shopping.ShoppingViewModel;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class ShoppingBindingImpl extends ShoppingBinding implements app.generated.callback.OnClickListener.Listener {

    /**
     * Five slots: the root in slot 0, the two included layouts in slots 2 and 3, and the web view
     * id mapped to slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(
                0, new String[]{"toolbar_bottom", "view_error"}, new int[]{2, 3},
                new int[]{R.layout.toolbar_bottom, R.layout.view_error});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.webView, 4);
    }

    private final ConstraintLayout rootLayout;
    // forwards back button clicks to _internalCallbackOnClick
    private final View.OnClickListener mCallback1;

    private long dirtyFlags = -1L;

    public ShoppingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 matches the array size declared for the includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ShoppingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one per included binding, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2,
                (OverlayAdBase) bindings[3], (ImageButton) bindings[1], (AdContainerBinding) bindings[2],
                (WebView) bindings[4]);

        // Links the included binding to this one as its container.
        setContainedBinding(toolbarBottom);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        backButton.setTag(null);
        setContainedBinding(viewError);
        setRootTag(root);
        // Built once with callback id 1; every click is routed to _internalCallbackOnClick.
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, so a full pass updates every view; the included bindings are invalidated
            // as well because their passes run from this binding's pass.
            dirtyFlags = 16;
        }
        this.viewError.invalidateAll();
        this.toolbarBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (viewError.hasPendingBindings()) {
            return true;
        }
        if (toolbarBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewError((AdContainerBinding) object, fieldId);
            case 1:
                return onChangeToolbarBottom((OverlayAdBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewError(AdContainerBinding ViewError, int fieldId) {
        // Only a whole-object change sets bit 0x1; executeBindings has no view update for that
        // bit, so it only forces a pass that runs executeBindingsOn for the children.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBottom(OverlayAdBase ToolbarBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            // Bit 0x8 limits the next pass to the loading visibility update; notifyPropertyChanged
            // informs observers of BR.loading.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ShoppingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 reaches only the branch that hands the model to the included bindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared in one locked step, so bits set by a setter during
            // this pass trigger the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShoppingViewModel viewModel = this.mViewModel;
        Boolean loading = this.mLoading;
        long dirtyFlagsForViewModel = dirtyFlags & 0x14L;
        // Loading is read only when bit 0x8 or 0x10 is set, and safeUnbox turns null into false.
        // Example: setLoading(null) alone gives flags 0x8, 0x8 & 0x18 is nonzero, and
        // setVisibleOrGone receives false for the toolbar root.
        boolean loadingBoolean = (dirtyFlags & 0x18L) != 0 ? ViewDataBinding.safeUnbox(loading) : false;

        if ((dirtyFlags & 0x18L) != 0) {
            ImageBindings.setVisibleOrGone(this.toolbarBottom.getRoot(), loadingBoolean);
        }
        if ((dirtyFlagsForViewModel) != 0) {
            // Runs on a view model change or a full pass; a null view model is passed on as is.
            this.toolbarBottom.setOverlay(viewModel);
            this.viewError.setState(viewModel);
        }
        // 0x10 is only set by invalidateAll, so the listener is attached once per full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
        // Included bindings run after this binding's own updates: the error view first, then the
        // toolbar.
        executeBindingsOn(viewError);
        executeBindingsOn(toolbarBottom);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time, so a model set after the listener was attached still receives the
        // click; with no model the click is ignored. sourceId is not checked because only one
        // callback exists.
        ShoppingViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onAction();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than loading and viewModel returns false; a value of the wrong type fails
        // at the cast.
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ShoppingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
