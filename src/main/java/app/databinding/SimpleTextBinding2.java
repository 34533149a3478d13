/*
 * Binds a single string into a label inside a root ConstraintLayout. setText, or setVariable,
 * stores the string under bit 1 and requests a rebind. executeBindings clears the flags and sets
 * the label when bit 1 or the invalidateAll bit 2 is present.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lanretix.pass.launcher.BR;

public class SimpleTextBinding2 extends TextOnlyBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public SimpleTextBinding2(DataBindingComponent _bindingComponent, View root) {
        // Two slots: 0 is the root and 1 is the label. With sViewsWithIds null, neither view is
        // matched by id.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding2(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
        // Zero local fields: the text is a plain String with nothing to observe, which is why
        // onFieldChange always returns false.
        super(_bindingComponent, root, 0, (ConstraintLayout) _bindings[0], (TextView) _bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = this.text;
        // 3 = 1|2. Right after construction the flags are 2, so the label is set once even though
        // the text is still null.
        if ((_dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.label, text);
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
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the text unchanged.
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
