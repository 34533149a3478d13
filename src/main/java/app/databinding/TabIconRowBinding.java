/*
 * Abstract binding for a row with an included boolean binding, a title text view and an icon image
 * view, exposing a bindable TabListRowItem and click listener. Subclasses implement the two
 * setters. The static inflate helpers create the view tree together with its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;

public abstract class TabIconRowBinding extends ViewDataBinding {
	@NonNull
	public final BooleanBinding mAdFeedbackBinding;

	@NonNull
	public final TextView mTitleView;

	@NonNull
	public final ImageView mIconView;

	@Bindable
	protected TabListRowItem mItem;

	@Bindable
	protected View.OnClickListener mClickListener;

	protected TabIconRowBinding(Object _bindingComponent, View _root, int _localFieldCount, BooleanBinding mAdFeedbackBinding, TextView mTitleView, ImageView mIconView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mAdFeedbackBinding = mAdFeedbackBinding;
		this.mTitleView = mTitleView;
		this.mIconView = mIconView;
	}

	public abstract void setItem(TabListRowItem item);

	public abstract void setClickListener(View.OnClickListener clickListener);

	@NonNull
	public static TabIconRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
		// Uses DataBindingUtil's default component when the caller supplies none.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TabIconRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates R.layout.listrow_header_panel_ad into root, attaching it only
		// when attachToRoot is true; the cast assumes that layout's binding extends this class.
		return (TabIconRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_header_panel_ad, root, attachToRoot, component);
	}
}
