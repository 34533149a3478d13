/*
 * Abstract binding for an article row. It exposes two constraint layouts, three icon images, title
 * and subtitle text views, a footer layout and a bindable TabListRowItem. A subclass maps views
 * into the constructor and implements setItem, while the inflate helpers build the view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;

public abstract class TabListRowBinding2 extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout layoutRoot;

	@NonNull
	public final AppCompatImageView iconNew;

	@NonNull
	public final ConstraintLayout layoutContent;

	@NonNull
	public final AppCompatTextView subtitleView;

	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final AppCompatImageView iconBreaking;

	@NonNull
	public final AppCompatImageView iconSeen;

	@NonNull
	public final AppCompatTextView titleView;

	@Bindable
	protected TabListRowItem mItem;

	/**
	 * The parameters follow a different order from the field declarations, with subtitleView and
	 * footerLayout coming last here, so a subclass must pass views in this parameter order.
	 */
	protected TabListRowBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutRoot, AppCompatImageView iconNew, ConstraintLayout layoutContent, AppCompatImageView iconBreaking, AppCompatImageView iconSeen, AppCompatTextView titleView, AppCompatTextView subtitleView, LinearLayout footerLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutRoot = layoutRoot;
		this.iconNew = iconNew;
		this.layoutContent = layoutContent;
		this.iconBreaking = iconBreaking;
		this.iconSeen = iconSeen;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.footerLayout = footerLayout;
	}

	public abstract void setItem(TabListRowItem item);

	@NonNull
	public static TabListRowBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
		// Passes DataBindingUtil's default component along.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TabListRowBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates R.layout.listrow_tabarticle_rewritten into root, attaching it only when
		// attachToRoot is true; the cast relies on that layout's binding extending this class.
		return (TabListRowBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_tabarticle_rewritten, root, attachToRoot, component);
	}
}
