/*
 * Binds a row of an icon and a title inside a root ConstraintLayout, using the text variable as
 * the root's content description. setText stores the string, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x4, and executeBindings applies the text when either bit is set. setItem
 * only stores the item.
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


public class TitleIconBinding extends TextIconRowBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The icon goes to slot 1 and the title to slot 2; slot 0 is the root.
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.title, 2);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public TitleIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includedLayouts, viewsWithIds));
    }

    private TitleIconBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The base takes the title first and then the icon, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (ImageView) bindings[1]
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
            // 0x4 marks full invalidation; bit 0x2 is not set anywhere in this class.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setItem(TabListRowItem Item) {
        // Sets no flag and requests no rebind; the item plays no part in executeBindings.
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits that setters set during this pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // 0x5 is the text bit or full invalidation. Example: setText("Weather") gives 0x1, and 0x1
        // & 0x5 is nonzero, so the description is set; a null text clears it.
        if ((dirtyFlags & 0x5L) != 0) {
            // View.setContentDescription first appeared at platform API level 4, which this check
            // requires.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(text);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.text and BR.item and returns false for any other id; a value of the wrong
        // type throws ClassCastException.
        if (BR.text == variableId) {
            setText((String) variable);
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
