/*
 * Abstract binding that holds one non-null TextView for subclasses; it declares no variables,
 * setters or inflate helpers, so subclasses supply all binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
	@NonNull
	public final TextView mTextView;

	protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mTextView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mTextView = mTextView;
	}

}
