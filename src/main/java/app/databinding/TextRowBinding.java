/*
 * Binds the inherited label string into a single text view inside a constraint layout, with no
 * observable fields. Dirty bits decide whether executeBindings pushes the label. invalidateAll
 * marks the full bit, so the first pass always sets the text.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextRowBinding extends StringBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = null;

	private final ConstraintLayout mContainer;

	private final AppCompatTextView mTextView;

	private long mDirtyFlags;

	public TextRowBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields means no observer is ever registered, which is why onFieldChange
		// always returns false.
		super(bindingComponent, root, 0);
		this.mDirtyFlags = -1;
		this.mContainer = (ConstraintLayout) bindings[0];
		this.mContainer.setTag(null);
		this.mTextView = (AppCompatTextView) bindings[1];
		this.mTextView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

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
			// Only bit 0x2 is set; executeBindings tests 0x3, so a full invalidation still writes
			// the label.
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The label is read once into a local before the check, and a null label is passed
		// straight to setText.
		String label = this.label;

		if ((dirtyFlags & 0x3) != 0) {
			TextViewBindingAdapter.setText(this.mTextView, label);
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
