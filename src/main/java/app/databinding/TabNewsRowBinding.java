/*
 * Binds an article row to a TabListRowItem, extending TabListRowBinding2 with a duration text
 * view. Three observable item fields (new icon, breaking icon, title) are watched through local
 * slots 0 to 2 and mark bits 0x1, 0x2 and 0x4. setItem marks 0x8 and invalidateAll marks 0x10.
 * executeBindings snapshots and clears these bits, then recomputes only the affected values and
 * writes them to the views.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TabNewsRowBinding extends TabListRowBinding2 {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Two views carry ids instead of binding tags, and they are looked up into slots 7 and 8 of
	 * the nine-slot array.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.seen_icon, 7);
		sViewsWithIds.put(R.id.article_layout, 8);
	}

	private final TextView mDurationView;

	private long mDirtyFlags;

	public TabNewsRowBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private TabNewsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the number of observable local fields handled in onFieldChange; slots 7 and 8
		// go to iconSeen and layoutRoot, and slot 6 becomes the duration view.
		super(bindingComponent, root, 3, (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (LinearLayout) bindings[5]);
		this.mDirtyFlags = -1;
		this.iconNew.setTag(null);
		this.layoutContent.setTag(null);
		this.mDurationView = (TextView) bindings[6];
		this.mDurationView.setTag(null);
		this.iconBreaking.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.footerLayout.setTag(null);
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
			// Only bit 0x10 is set. Every block in executeBindings tests a mask that includes it,
			// so one full pass refreshes all views, and setWordBreak runs only in that case.
			mDirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeShowNewIcon((ObservableBoolean) object, fieldId);
		case 1:
			return onChangeShowBreakingIcon((ObservableBoolean) object, fieldId);
		case 2:
			return onChangeTitle((ObservableField<?>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeShowNewIcon(ObservableBoolean ShowNewIcon, int fieldId) {
		// Only a BR._all notification marks bit 0x1; any other field id is reported as unhandled
		// and triggers no rebind.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeShowBreakingIcon(ObservableBoolean ShowBreakingIcon, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitle(ObservableField<?> Title, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setItem(TabListRowItem item) {
		this.mItem = item;
		synchronized (this) {
			mDirtyFlags |= 0x8;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		TabListRowItem item = mItem;
		String title = null;
		boolean showNewIconVisible = false;
		int footerLayoutVisibility = 0;
		int subtitleViewTextColor = 0;
		String displayTimestamp = null;
		boolean showBreakingIconVisible = false;
		String duration = null;

		if ((dirtyFlags & 0x1f) != 0) {

			// 0x19 combines the new-icon bit with the item and full bits, so the flag is re-read
			// when it changes, when the item changes, or when everything is invalidated.
			if ((dirtyFlags & 0x19) != 0) {
				ObservableBoolean showNewIcon = null;
				if (item != null) {
					showNewIcon = item.getShowNewIcon();
				}
				// Registering slot 0 on the current field, or on null, keeps onChangeShowNewIcon
				// tied to the item actually shown.
				updateRegistration(0, showNewIcon);

				if (showNewIcon != null) {
					showNewIconVisible = showNewIcon.get();
				}
			}
			// These values come from plain getters with no observer, so a later change inside the
			// same item does not show until setItem or invalidateAll runs again.
			if ((dirtyFlags & 0x18) != 0) {
				boolean hasVideo = false;
				boolean read = false;
				if (item != null) {
					displayTimestamp = item.getDisplayTimestamp();
					hasVideo = item.getHasVideo();
					duration = item.getDuration();
					read = item.isRead();
				}
				if ((dirtyFlags & 0x18) != 0) {
					dirtyFlags |= hasVideo ? 0x40 : 0x20;
				}
				if ((dirtyFlags & 0x18) != 0) {
					dirtyFlags |= read ? 0x100 : 0x80;
				}
				// Example: an item without video gives 8, so the footer is GONE, and one with
				// video gives 0, so it is VISIBLE; a null item counts as no video and unread.
				footerLayoutVisibility = hasVideo ? 0 : 8;
				// The subtitle colour is resolved against subtitleView: R.color.title_text_read
				// for a read item and R.color.title_text otherwise.
				subtitleViewTextColor = ViewDataBinding.getColorFromResource(subtitleView, read ? R.color.title_text_read : R.color.title_text);
			}
			if ((dirtyFlags & 0x1a) != 0) {
				ObservableBoolean showBreakingIcon = null;
				if (item != null) {
					showBreakingIcon = item.getShowBreakingIcon();
				}
				updateRegistration(1, showBreakingIcon);

				if (showBreakingIcon != null) {
					showBreakingIconVisible = showBreakingIcon.get();
				}
			}
			if ((dirtyFlags & 0x1c) != 0) {
				ObservableField<?> titleField = null;
				if (item != null) {
					titleField = item.getTitle();
				}
				updateRegistration(2, titleField);

				if (titleField != null) {
					title = (String) titleField.get();
				}
			}
		}

		if ((dirtyFlags & 0x1a) != 0) {
			ImageBindings.setVisibleOrGone(iconBreaking, showBreakingIconVisible);
		}
		if ((dirtyFlags & 0x18) != 0) {
			TextViewBindingAdapter.setText(mDurationView, duration);
			// titleView receives the display timestamp here, while subtitleView receives the
			// observable title further down.
			TextViewBindingAdapter.setText(titleView, displayTimestamp);
			subtitleView.setTextColor(subtitleViewTextColor);
			footerLayout.setVisibility(footerLayoutVisibility);
		}
		if ((dirtyFlags & 0x19) != 0) {
			ImageBindings.setVisibleOrGone(iconNew, showNewIconVisible);
		}
		if ((dirtyFlags & 0x1c) != 0) {
			TextViewBindingAdapter.setText(subtitleView, title);
		}
		if ((dirtyFlags & 0x10) != 0) {
			ImageBindings.setWordBreak(subtitleView, true);
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
