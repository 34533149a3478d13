/*
 * Binds an overlay layout made of a root, an icon, a label and one more text view, and sends
 * clicks on that text view to an ActionCallback. setOverlay stores the callback and sets bit 0x1.
 * invalidateAll sets bit 0x2, and only that bit makes executeBindings attach the shared click
 * listener. The click handler reads the overlay field when the click happens, so a callback set
 * after binding is still the one called.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.view.ActionCallback;

import app.generated.callback.OnClickListener;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class AdOverlayBinding extends OverlayAdBase implements OnClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Gives layout ids their slots in the bindings array: icon goes to 2 and label to 3. Slot 0 is
     * the root, and slot 1 is filled from the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.icon, 2);
        viewsWithIds.put(R.id.label, 3);
    }

    private final View.OnClickListener clickListener;

    /**
     * Starts at -1 so that every bit is set and the first pass treats everything as dirty.
     */
    private long dirtyFlags = -1L;

    public AdOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewsWithIds));
    }

    private AdOverlayBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slot 3 (the label) becomes the base's titleView and slot 1 becomes descriptionView,
        // following the base constructor's parameter order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]
        );
        // Clears the tags that mapBindings read to find these views.
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Callback id 1 is ignored by _internalCallbackOnClick, which handles every click the same
        // way.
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
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; executeBindings tests
            // only 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setOverlay(ActionCallback Overlay) {
        this.overlay = Overlay;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so this rebind changes no view. The new
            // callback takes effect through the click handler instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.overlay);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // With a null overlay the click is ignored.
        ActionCallback cb = overlay;
        if (cb != null) {
            cb.onAction();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during the pass
            // sets bits for the next pass and they are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.descriptionView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.overlay is accepted and every other id returns false. A value that is not an
        // ActionCallback throws ClassCastException at the cast.
        if (BR.overlay == variableId) {
            setOverlay((ActionCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
