/*
 * Binds an overlay ad container of icons, spacers and an ad view inside a root ConstraintLayout,
 * driven by a BaseViewModel state. setState stores the model and sets bit 0x1; invalidateAll sets
 * bit 0x2. In executeBindings either bit refreshes the visibility of endSpacer and startIcon from
 * state.isFontButtonHidden(). Bit 0x2 alone tints both icons and attaches the click listener to
 * centerSpacer. A click calls onHomeClicked on whatever state is set at that moment.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.ui.BaseViewModel;
import com.lanretix.pass.launcher.view.OverlayAdView;

import app.generated.callback.OnClickListener;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class OverlayAdBinding2 extends AdContainerBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 5 to 8 come from ids (background, ad view and two spacers), slots 1 to 4 from
        // binding tags, and slot 0 is the root; there are nine slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.overlayBackground, 5);
        viewsWithIds.put(R.id.overlayAdView, 6);
        viewsWithIds.put(R.id.overlayTopSpacer, 7);
        viewsWithIds.put(R.id.overlayBottomSpacer, 8);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    public OverlayAdBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includedLayouts, viewsWithIds));
    }

    private OverlayAdBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The base receives slots in the order 5, 3, 4, 1, 2, 6, 7, 8, and the base constructor's
        // parameter order decides which field each one fills.
        super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[3], (ImageView) bindings[4], (View) bindings[1], (ImageView) bindings[2], (OverlayAdView) bindings[6], (View) bindings[7], (View) bindings[8]
        );
        // Clears the tags that mapBindings read to find the four tagged views.
        endSpacer.setTag(null);
        startIcon.setTag(null);
        centerSpacer.setTag(null);
        endIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 is ignored by the click handler.
        clickListener = new OnClickListener(this, 1);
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
            // Sets bit 0x2 alone, the full-invalidation bit tested in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setState(BaseViewModel State) {
        this.state = State;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // With a null state the click is ignored.
        BaseViewModel cb = state;
        if (cb != null) {
            cb.onHomeClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel state = this.state;
        // Defaults to 0 (View.VISIBLE), so a null state leaves the views visible.
        int stateIsHiddenViewGONEViewVISIBLE = 0;

        boolean stateIsHidden = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                // Read once per pass. onFieldChange returns false and nothing observes the model,
                // so a later change to this value shows only after setState or invalidateAll.
                stateIsHidden = state.isFontButtonHidden();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateIsHidden) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // hidden state -> View.GONE, otherwise View.VISIBLE
            stateIsHiddenViewGONEViewVISIBLE = ((stateIsHidden) ? (8) : (0));
        }
        // Mask 0x3 matches either bit. Example: setState alone gives 0x1, which updates visibility
        // but does not reapply the tint or the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.endSpacer.setVisibility(stateIsHiddenViewGONEViewVISIBLE);
            this.startIcon.setVisibility(stateIsHiddenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // getColorFromResource resolves iconTint through the view's context.
            ImageBindings.setTintColor(this.startIcon, getColorFromResource(this.startIcon, R.color.iconTint));
            // Attached only on full invalidation; the constructor calls invalidateAll, so the
            // first pass attaches it.
            this.centerSpacer.setOnClickListener(clickListener);
            ImageBindings.setTintColor(this.endIcon, getColorFromResource(this.endIcon, R.color.iconTint));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.state; any other id returns false.
        if (BR.state == variableId) {
            setState((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
