/*
 * Binds a full feed card row whose root ConstraintLayout holds a frame, badge, subtitle, title and
 * icon, handing each view to the FeedCardFullBinding base. setItem only stores the item and
 * executeBindings only clears the flags, so no item data reaches the views through this binding.
 * setVariable accepts only BR.item.
 */
package app.databinding;

import com.lanretix.pass.launcher.BR;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;


public class TabListRowBinding5 extends FeedCardFullBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Each id goes to its own slot from 1 to 5; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rowFrame, 1);
        viewsWithIds.put(R.id.rowBadge, 2);
        viewsWithIds.put(R.id.rowSubtitle, 3);
        viewsWithIds.put(R.id.rowTitle, 4);
        viewsWithIds.put(R.id.rowIcon, 5);
    }

    private long dirtyFlags = -1L;

    public TabListRowBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewsWithIds));
    }

    private TabListRowBinding5(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The base receives rowTitle, rowFrame, rowIcon, the root, rowSubtitle and rowBadge, in
        // that order.
        super(bindingComponent, root, 0, (TextView) bindings[4], (FrameLayout) bindings[1], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]
        );
        // Clears the tag that mapBindings read to find the root.
        rootLayout.setTag(null);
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
            // Sets bit 0x2 alone, the full-invalidation bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(TabListRowItem Item) {
        // Sets no flag and requests no rebind, so this change alone triggers no pass.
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
        // Any id other than BR.item returns false; a value of the wrong type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
