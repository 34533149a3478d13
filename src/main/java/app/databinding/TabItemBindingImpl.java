/*
 * Concrete tab_item binding that binds only the content description, onto the root
 * ConstraintLayout. setContentDescription stores the string, sets bit 0x1 and requests a rebind.
 * executeBindings tests mask 0x5, so either that bit or the full-invalidation bit 0x4 writes the
 * description. setItem only stores the item and sets no flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class TabItemBindingImpl extends TabItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        // icon and label take slots 1 and 2 by id; slot 0 is the root, found through its tag.
        sViewsWithIds.put(R.id.label, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public TabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.widget.ImageView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContentDescription(@Nullable java.lang.String ContentDescription) {
        this.mContentDescription = ContentDescription;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.lanretix.pass.launcher.data.TabListRowItem Item) {
        // Because no dirty bit is set and no rebind is requested, a new item changes no view on
        // its own.
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to zero under the lock leaves any concurrent setter's bit for the
            // following pass.
            mDirtyFlags = 0;
        }
        java.lang.String contentDescription = mContentDescription;
        if ((dirtyFlags & 0x5L) != 0) {
            // The SDK check guards setContentDescription by API level. Example: with mask 0x5, a
            // pass with flags 0x1 or 0x4 reaches this line, while a pass with no flags skips it.
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(contentDescription);
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit included in the 0x5 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): contentDescription
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.contentDescription == variableId) {
            setContentDescription((java.lang.String) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.lanretix.pass.launcher.data.TabListRowItem) variable);
        }
        else {
            // Ids other than contentDescription and item return false.
            variableSet = false;
        }
        return variableSet;
    }
}
