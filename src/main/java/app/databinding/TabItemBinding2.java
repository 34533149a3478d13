/*
 * Binds a tab list row of frame, icon, title, badge and subtitle views to the TabListRowBase
 * fields. setItem stores the item without setting a flag or requesting a rebind. executeBindings
 * only clears the flags, so this binding writes nothing into the views.
 */
package app.databinding;

import com.lanretix.pass.launcher.BR;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;


public class TabItemBinding2 extends TabListRowBase {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each id goes to its own slot from 1 to 5, and the root fills slot 0.
        viewsWithIds.put(R.id.rowFrame, 1);
        viewsWithIds.put(R.id.rowIcon, 2);
        viewsWithIds.put(R.id.rowTitle, 3);
        viewsWithIds.put(R.id.rowBadge, 4);
        viewsWithIds.put(R.id.rowSubtitle, 5);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public TabItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewsWithIds));
    }

    private TabItemBinding2(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The casts follow that mapping: rowTitle 3 becomes titleView, rowFrame 1 frame, rowIcon 2
        // iconView, rowSubtitle 5 subtitleView and rowBadge 4 badgeView.
        super(bindingComponent, root, 0, (TextView) bindings[3], (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Sets the full-invalidation bit so a binding pass is scheduled.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(TabListRowItem Item) {
        // Sets no dirty bit, sends no notifyPropertyChanged and requests no rebind, so observers
        // of BR.item are not told.
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view updates; only resets the flags so hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.item; a value that is not a TabListRowItem throws ClassCastException.
        if (BR.item == variableId) {
            setItem((TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
