/*
 * Binds a large video ad list row to a TabListRowItem, two click listeners and an included
 * feedback-icon binding. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, re-reads just the item values they
 * cover, re-registers observers and writes the views. Bits 0x1 to 0x80 track local fields 0 to 7,
 * 0x100 and 0x200 the secondary and primary listeners, 0x400 the item, and 0x800 a full
 * invalidation.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;


import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexLargeVideoAdView;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TabAdRowBinding extends LargeVideoAdRowBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Ten slots match the count passed to mapBindings; slot 1 holds an include of
		// ad_feedback_icon_layout, and its binding lands in slot 8.
		sIncludes = new ViewDataBinding.IncludedLayouts(10);
		sIncludes.setIncludes(1, new String[] { "ad_feedback_icon_layout" }, new int[] { 8 }, new int[] { R.layout.ad_feedback_icon_layout });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.large_video_ad_view, 9);
	}

	private final ConstraintLayout mContainer;

	private final TextPairBinding mAdFeedbackBinding;

	private long mDirtyFlags;

	public TabAdRowBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private TabAdRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 8 is the number of observable local fields, ids 0 to 7, matched by the cases in
		// onFieldChange; the other arguments pick views out of the slot array by index.
		super(bindingComponent, root, 8, (BooleanBinding) bindings[8], (BranodexLargeVideoAdView) bindings[9], (TextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (TextView) bindings[5], (FrameLayout) bindings[0], (TextView) bindings[4]);
		this.mDirtyFlags = -1;
		// Links the included feedback binding to this one, so its rebinds run through this
		// binding, which later calls executeBindingsOn for it.
		setContainedBinding(this.feedbackIconBinding);
		// Clearing each tag removes the binding markers that mapBindings used to find the view.
		this.headerView.setTag(null);
		this.feedNameView.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.containerLayout.setTag(null);
		this.mAdFeedbackBinding = (bindings[7] != null) ? TextPairBinding.bind((View) bindings[7]) : null;
		this.mContainer = (ConstraintLayout) bindings[1];
		this.mContainer.setTag(null);
		this.timeView.setTag(null);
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
		if (feedbackIconBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only the full-invalidation bit 0x800 is assigned, not all bits; every block in
			// executeBindings tests a mask that contains 0x800, so all views are still refreshed.
			mDirtyFlags = 2048;
		}
		feedbackIconBinding.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeAdFeedbackBinding((BooleanBinding) object, fieldId);
		case 1:
			return onChangeHide((ObservableBoolean) object, fieldId);
		case 2:
			return onChangeAdDuration((ObservableField<?>) object, fieldId);
		case 3:
			return onChangeHideBranodexAdCta((ObservableBoolean) object, fieldId);
		case 4:
			return onChangeHideAdDuration((ObservableBoolean) object, fieldId);
		case 5:
			return onChangeFeedName((ObservableField<?>) object, fieldId);
		case 6:
			return onChangeTitle((ObservableField<?>) object, fieldId);
		case 7:
			return onChangePublishedAt((ObservableField<?>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeAdFeedbackBinding(BooleanBinding AdFeedbackBinding, int fieldId) {
		// Only a whole-object change, BR._all, marks the row dirty; a change reported for any
		// other field id returns false and schedules nothing.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeHide(ObservableBoolean Hide, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAdDuration(ObservableField<?> AdDuration, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeHideBranodexAdCta(ObservableBoolean HideBranodexAdCta, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeHideAdDuration(ObservableBoolean HideAdDuration, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x10;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFeedName(ObservableField<?> FeedName, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x20;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitle(ObservableField<?> Title, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x40;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePublishedAt(ObservableField<?> PublishedAt, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x80;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setClickListener(View.OnClickListener clickListener) {
		// Each setter stores its value, sets its own bit, notifies observers of the property and
		// asks for a rebind; the listener itself is applied later in executeBindings, not here.
		this.clickListener = clickListener;
		synchronized (this) {
			mDirtyFlags |= 0x200;
		}
		notifyPropertyChanged(BR.clickListener);
		super.requestRebind();
	}

	@Override
	public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
		this.secondaryClickListener = secondaryClickListener;
		synchronized (this) {
			mDirtyFlags |= 0x100;
		}
		notifyPropertyChanged(BR.secondaryClickListener);
		super.requestRebind();
	}

	@Override
	public void setItem(TabListRowItem item) {
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 0x400;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Flags are copied and zeroed under the lock, so a change that arrives during the bind
		// sets fresh bits and triggers another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		View.OnClickListener clickListener = this.clickListener;
		View.OnClickListener secondaryClickListener = this.secondaryClickListener;
		TabListRowItem item = this.item;
		boolean containerVisible = false;
		boolean ctaVisible = false;
		CharSequence adDuration = null;
		boolean adDurationVisible = false;
		String feedName = null;
		String title = null;
		String publishedAt = null;
		// 0xefe covers every bit except 0x1 and 0x100, so a change to only the secondary listener
		// or the feedback binding skips all the item reads below.
		if ((dirtyFlags & 0xefe) != 0) {
			// Each mask pairs one observable bit with the item bit 0x400 and the full bit 0x800,
			// so that value is re-read when it changes, when the item is replaced, or on full
			// invalidation.
			if ((dirtyFlags & 0xc02) != 0) {
				ObservableBoolean hide = null;
				if (item != null) {
					hide = item.isHide();
				}
				// Re-registering slot 1 moves the observer to the current item's field, or drops
				// it when hide is null, so later changes route to onChangeHide.
				updateRegistration(1, hide);
				containerVisible = !(hide != null ? hide.get() : false);
			}
			if ((dirtyFlags & 0xc04) != 0) {
				ObservableField<?> adDurationField = null;
				if (item != null) {
					adDurationField = item.getAdDuration();
				}
				updateRegistration(2, adDurationField);
				if (adDurationField != null) {
					adDuration = (CharSequence) adDurationField.get();
				}
			}
			// This mask also includes the click-listener bit 0x200, because the click binding
			// below needs ctaVisible recomputed even when only the listener changed.
			if ((dirtyFlags & 0xe08) != 0) {
				ObservableBoolean hideBranodexAdCta = null;
				if (item != null) {
					hideBranodexAdCta = item.isHideBranodexAdCta();
				}
				updateRegistration(3, hideBranodexAdCta);
				ctaVisible = !(hideBranodexAdCta != null ? hideBranodexAdCta.get() : false);
			}
			if ((dirtyFlags & 0xc10) != 0) {
				ObservableBoolean hideAdDuration = null;
				if (item != null) {
					hideAdDuration = item.isHideAdDuration();
				}
				updateRegistration(4, hideAdDuration);
				if (hideAdDuration != null) {
					adDurationVisible = hideAdDuration.get();
				}
				// Flips the hide flag into a visibility flag: a null or false hideAdDuration gives
				// true, and a true one gives false.
				adDurationVisible ^= true;
			}
			if ((dirtyFlags & 0xc20) != 0) {
				ObservableField<?> feedNameField = null;
				if (item != null) {
					feedNameField = item.getFeedName();
				}
				updateRegistration(5, feedNameField);
				if (feedNameField != null) {
					feedName = (String) feedNameField.get();
				}
			}
			if ((dirtyFlags & 0xc40) != 0) {
				ObservableField<?> titleField = null;
				if (item != null) {
					titleField = item.getTitle();
				}
				updateRegistration(6, titleField);
				if (titleField != null) {
					title = (String) titleField.get();
				}
			}
			if ((dirtyFlags & 0xc80) != 0) {
				ObservableField<?> publishedAtField = null;
				if (item != null) {
					publishedAtField = item.getPublishedAt();
				}
				updateRegistration(7, publishedAtField);
				if (publishedAtField != null) {
					publishedAt = (String) publishedAtField.get();
				}
			}
		}
		// 0x900 means the secondary listener changed or a full invalidation is running; the
		// listener, possibly null, goes on the feedback icon's root view.
		if ((dirtyFlags & 0x900) != 0) {
			this.feedbackIconBinding.getRoot().setOnClickListener(secondaryClickListener);
		}
		if ((dirtyFlags & 0x800) != 0) {
			this.feedbackIconBinding.setEnabled(Boolean.TRUE);
		}
		if ((dirtyFlags & 0xc80) != 0) {
			// Text views receive the item fields in this pairing: headerView gets publishedAt,
			// titleView gets adDuration, subtitleView gets feedName and timeView gets title.
			TextViewBindingAdapter.setText(this.headerView, publishedAt);
		}
		if ((dirtyFlags & 0xc08) != 0) {
			ImageBindings.setVisibleOrInvisible(this.feedNameView, ctaVisible);
		}
		if ((dirtyFlags & 0xe08) != 0) {
			// ViewBindingAdapter.setOnClick sets the listener and takes clickability from
			// ctaVisible, so with the CTA hidden the view keeps its listener but is not clickable.
			ViewBindingAdapter.setOnClick(this.feedNameView, clickListener, ctaVisible);
		}
		if ((dirtyFlags & 0xc04) != 0) {
			TextViewBindingAdapter.setText(this.titleView, adDuration);
		}
		if ((dirtyFlags & 0xc10) != 0) {
			ImageBindings.setVisibleOrInvisible(this.titleView, adDurationVisible);
		}
		if ((dirtyFlags & 0xc20) != 0) {
			TextViewBindingAdapter.setText(this.subtitleView, feedName);
		}
		if ((dirtyFlags & 0xc02) != 0) {
			ImageBindings.setVisibleOrInvisible(this.mContainer, containerVisible);
		}
		if ((dirtyFlags & 0xc40) != 0) {
			TextViewBindingAdapter.setText(this.timeView, title);
		}
		executeBindingsOn(this.feedbackIconBinding);
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for the three variables this layout declares; for any other id it returns
        // false and changes nothing.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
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
