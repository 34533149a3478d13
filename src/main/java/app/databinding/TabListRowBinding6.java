/*
 * Binds an ad list row to a TabListRowItem and a click listener, with an included feedback-icon
 * layout. Setting either variable sets a dirty bit and schedules a rebind; the item's feed name,
 * title, hide flag and publish time are observables whose later changes come back through
 * onFieldChange and set their own bits. executeBindings takes and clears the bits under the lock,
 * re-reads only the affected values, keeps listeners on the current item's observables, writes
 * text and visibility to the views and finally runs the nested feedback binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class TabListRowBinding6 extends AdItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final TextPairBinding adFeedbackIconLayout;
    @NonNull
    private final ConstraintLayout rowLayout;
    // Bits: 1 feedName, 2 feedback layout, 4 title, 8 hide, 16 publishedAt, 32 click listener, 64 item, 128 all
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The feedback-icon layout is included inside the view in slot 1 and lands in slot 6, cast
        // to BooleanBinding in the constructor.
        sIncludes.setIncludes(1, new String[]{"ad_feedback_icon_layout"},
                new int[]{6},
                new int[]{R.layout.ad_feedback_icon_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_image, 7);
    }

    public TabListRowBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, since the ids in the tables above go up to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TabListRowBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots are reserved, numbered as in onFieldChange: 0 feed name, 1
        // feedback, 2 title, 3 hide, 4 publish time.
        super(bindingComponent, root, 5
                , (BooleanBinding) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.setContainedBinding(this.feedbackLayout);
        this.titleText.setTag(null);
        this.frameLayout.setTag(null);
        // Slot 5 is only wrapped when the layout produced a view there; otherwise the field stays
        // null, as its annotation allows.
        this.adFeedbackIconLayout = bindings[5] != null ? TextPairBinding.bind((View) bindings[5]) : null;
        // This ConstraintLayout in slot 1 is the view whose visibility follows the item's hide
        // flag.
        this.rowLayout = (ConstraintLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.bodyText.setTag(null);
        this.ctaText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable TabListRowItem item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.feedbackLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 128 alone triggers every value branch, because each mask tested in
            // executeBindings includes 128.
            this.mDirtyFlags = 128L;
        }

        this.feedbackLayout.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeFeedName((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeAdFeedback((BooleanBinding) object, fieldId);
            case 2:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeHide((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangePublishedAt((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFeedName(ObservableField<String> observable, int imgTapFlg) {
        // BR._all arrives when the observable's value is replaced, so setting bit 1 and returning
        // true makes the base class schedule a rebind; other field ids are ignored.
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeAdFeedback(BooleanBinding observable, int imgTapFlg) {
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(ObservableField<String> observable, int imgTapFlg) {
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeHide(ObservableBoolean observable, int imgTapFlg) {
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePublishedAt(ObservableField<String> observable, int imgTapFlg) {
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String publishedAtString = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and reset happen under one lock, so bits set by a setter while binding runs
            // survive for the next pass.
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.mClickListener;
        ObservableField<String> title = null;
        String titleGet = null;
        String feedNameString = null;
        boolean featureHideInverse = false;
        TabListRowItem item = this.mItem;
        // 160 is 128 | 32: the listener is reapplied after invalidateAll or setClickListener.
        long dirtyFlagsAndclickListener = dirtyFlags & 160L;
        // 221 is 128 | 64 | 16 | 8 | 4 | 1. Each inner mask adds one field bit to 192 (all plus
        // item): 193 feed name, 196 title, 200 hide, 208 publish time. Example: a new title value
        // sets bit 4, so 4 & 221 enters, 4 & 196 reads the title and the other three branches are
        // skipped.
        if ((dirtyFlags & 221L) != 0L) {
            ObservableField<String> feedName = null;
            if ((dirtyFlags & 193L) != 0L) {
                if (item != null) {
                    feedName = item.getFeedName();
                }

                // Points the slot-0 listener at the current item's feed name, or drops it when
                // there is none, so an old item's observables stop marking this row dirty.
                updateRegistration(0, feedName);
                if (feedName != null) {
                    feedNameString = feedName.get();
                }
            }

            if ((dirtyFlags & 196L) != 0L) {
                if (item != null) {
                    title = item.getTitle();
                }

                updateRegistration(2, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }

            if ((dirtyFlags & 200L) != 0L) {
                ObservableBoolean hide = null;
                if (item != null) {
                    hide = item.isHide();
                }

                updateRegistration(3, hide);
                // A missing item or hide observable counts as not hidden, so the inverse passed to
                // setVisibleOrInvisible is true.
                boolean featureHide = hide != null && hide.get();
                featureHideInverse = !featureHide;
            }

            if ((dirtyFlags & 208L) != 0L) {
                ObservableField<String> publishedAt = null;
                if (item != null) {
                    publishedAt = item.getPublishedAt();
                }

                updateRegistration(4, publishedAt);
                if (publishedAt != null) {
                    publishedAtString = publishedAt.get();
                }
            }
        }

        if (dirtyFlagsAndclickListener != 0L) {
            this.feedbackLayout.getRoot().setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 193L) != 0L) {
            // The feed name is written to titleText, the publish time to bodyText and the title to
            // ctaText; a null string leaves the view empty.
            TextViewBindingAdapter.setText(this.titleText, feedNameString);
        }

        if ((dirtyFlags & 200L) != 0L) {
            // Runs only when bit 8, the item or all bits changed; when skipped, the layout keeps
            // the visibility it was last given.
            ImageBindings.setVisibleOrInvisible(this.rowLayout, featureHideInverse);
        }

        if ((dirtyFlags & 208L) != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, publishedAtString);
        }

        if ((dirtyFlags & 196L) != 0L) {
            TextViewBindingAdapter.setText(this.ctaText, titleGet);
        }

        // Runs the included feedback binding after this one's views, so both update in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.feedbackLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows this binding does not accept it.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
