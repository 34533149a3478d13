/*
 * Binds a tab row whose root ConstraintLayout receives a content description; its icon and title
 * views are located by id. setContentDescription, or setVariable, stores the string, sets bit 1
 * and requests a rebind. executeBindings later takes a snapshot of the flags, clears them, and
 * copies the string to the root only when bit 1 or the invalidateAll bit 4 is set. No observable
 * fields are tracked, so field-change callbacks never cause work.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class DescribedTabItemBinding extends TabItemSecondaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public DescribedTabItemBinding(DataBindingComponent _bindingComponent, View root) {
        // mapBindings fills a three-slot array: slot 0 is the root, and slots 1 and 2 are the
        // views registered under the icon and title ids in the static block.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DescribedTabItemBinding(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
        super(_bindingComponent, root, 0, (AppCompatTextView) _bindings[2], (ImageView) _bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContentDescription(String contentDescription) {
        this.mContentDescription = contentDescription;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }

    @Override
    public void setItem(TabListRowItem item) {
        this.mItem = item;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setter running at the same time
        // lands in the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String contentDescription = this.mContentDescription;
        // Mask 5 is bit 1 (setContentDescription) plus bit 4 (invalidateAll). Right after
        // construction the flags are 4, and 4 & 5 = 4, so the description is applied once even
        // while it is still null.
        if ((dirtyFlags & 5L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(contentDescription);
            }
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.contentDescription == variableId) {
            setContentDescription((String) variable);
        }
        else if (BR.item == variableId) {
            setItem((TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
