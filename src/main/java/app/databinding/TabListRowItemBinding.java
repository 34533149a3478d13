/*
 * Binds a tab list row to a TabListRowItem and a click listener. The item's observable image URL,
 * title, feed name and publishedAt value fill the icon, title, subtitle and badge views, and its
 * hide flag drives the constraint layout's visibility. Setters OR one bit into mDirtyFlags and
 * request a rebind, and the observable change callbacks set their bit and return true so a rebind
 * follows. executeBindings then re-reads and re-registers only the observables whose masks match,
 * updates the matching views, and finally flushes the included layout, whose root carries the
 * click listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class TabListRowItemBinding extends TabListRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. The feedback icon include is nested in the view at slot 1 and its
        // binding lands at slot 7. No views are found by id, so the other slots come from tagged
        // views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"ad_feedback_icon_layout"},
            new int[] {7},
            new int[] {R.layout.ad_feedback_icon_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * It is nullable because it is built only when slot 6 holds a view.
     */
    @Nullable
    private final app.databinding.TextPairBinding feedbackIconBinding;

    /**
     * Dirty bits: 0x1 imageUrl, 0x2 feedName, 0x4 feedback icon binding, 0x8 title, 0x10 hide and
     * 0x20 publishedAt (local fields 0 to 5), then 0x40 clickListener, 0x80 item and 0x100 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public TabListRowItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TabListRowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field ids, 0 to 5, are reserved and dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (app.databinding.BooleanBinding) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Registers includedLayout as a child binding, so its rebind requests go through this row.
        this.setContainedBinding(this.includedLayout);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        Object frameLayout0 = bindings[6];
        // Slot 6 is filled only if the layout tags a view for it. When it is filled,
        // TextPairBinding.bind builds a separate binding over that view; otherwise the field stays
        // null.
        this.feedbackIconBinding = (frameLayout0 != null) ? app.databinding.TextPairBinding.bind((View) frameLayout0) : null;
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is set, but every mask in executeBindings includes it, so a full
                // invalidation refreshes every view. The included layout is invalidated as well.
                mDirtyFlags = 0x100L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers get one combined answer for
        // the row and its child.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFeedName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFeedbackIcon((app.databinding.BooleanBinding) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHide((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePublishedAt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        // Only whole-object changes count. ObservableField.set notifies with BR._all, so any new
        // URL sets 0x1 and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedName(androidx.databinding.ObservableField<java.lang.String> ViewModelFeedName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackIcon(app.databinding.BooleanBinding BindingFeedbackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHide(androidx.databinding.ObservableBoolean ViewModelHide, int fieldId) {
        // ObservableBoolean.set also notifies with BR._all, so toggling hide sets 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublishedAt(androidx.databinding.ObservableField<java.lang.String> ViewModelPublishedAt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Only the mask 0x140 tests bit 0x40, so a new listener reattaches the click handler
            // without re-reading any item field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.lanretix.pass.launcher.data.TabListRowItem Item) {
        // Bit 0x80 is in every item-derived mask (0x181, 0x190, 0x188, 0x1a0, 0x182). Replacing
        // the item therefore re-reads all its observables and moves the listeners to the new ones.
        this.tabItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeedName = null;
        java.lang.String viewModelFeedNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableBoolean viewModelHide = null;
        boolean viewModelHideGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPublishedAt = null;
        java.lang.String viewModelPublishedAtGet = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.lanretix.pass.launcher.data.TabListRowItem item = this.tabItem;

        // Mask 0x181 matches full invalidation, an item change or an imageUrl change. For example,
        // a new URL set on the current item gives dirtyFlags 0x1, so only this block and the
        // matching loadImage call run.
        if ((dirtyFlags & 0x181L) != 0) {



                if (item != null) {
                    // read Item.imageUrl
                    viewModelImageUrl = item.getImageUrl();
                }
                // updateRegistration moves the field-0 listener to the current observable, or
                // removes it when that is null. Later set() calls on the item's imageUrl then
                // reach onChangeImageUrl.
                updateRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read Item.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
        }
        // When item or hide is null, viewModelHideGet stays false and the negation below turns it
        // into true. A hide value of true ends up false.
        if ((dirtyFlags & 0x190L) != 0) {



                if (item != null) {
                    // read Item.hide
                    viewModelHide = item.isHide();
                }
                updateRegistration(4, viewModelHide);


                if (viewModelHide != null) {
                    // read hide.get()
                    viewModelHideGet = viewModelHide.get();
                }
            // read !hide.get()
            viewModelHideGet = !viewModelHideGet;
        }
        if ((dirtyFlags & 0x188L) != 0) {



                if (item != null) {
                    // read Item.title
                    viewModelTitle = item.getTitle();
                }
                updateRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    // read Item.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {



                if (item != null) {
                    // read Item.publishedAt
                    viewModelPublishedAt = item.getPublishedAt();
                }
                updateRegistration(5, viewModelPublishedAt);


                if (viewModelPublishedAt != null) {
                    // read Item.publishedAt.get()
                    viewModelPublishedAtGet = viewModelPublishedAt.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {



                if (item != null) {
                    // read Item.feedName
                    viewModelFeedName = item.getFeedName();
                }
                updateRegistration(1, viewModelFeedName);


                if (viewModelFeedName != null) {
                    // read Item.feedName.get()
                    viewModelFeedNameGet = viewModelFeedName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x140L) != 0) {

            // Mask 0x140 means this runs only on full invalidation or after setClickListener. The
            // listener goes on the included layout's root view, and a null listener removes the
            // handler.
            this.includedLayout.getRoot().setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x100L) != 0) {



            // The included layout is enabled only on full invalidation, because no bit other than
            // 0x100 reaches this block.
            this.includedLayout.setEnabled(true);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.lanretix.pass.launcher.binding.ImageBindings.loadImage(this.icon, viewModelImageUrlGet, androidx.databinding.ViewDataBinding.getColorFromResource(this.icon, R.color.image_placeholder));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, viewModelPublishedAtGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelFeedNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The negated hide value is passed, so true here means hide is false or absent.
            com.lanretix.pass.launcher.binding.ImageBindings.setVisibleOrInvisible(this.constraintLayout, viewModelHideGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Runs the included layout's pending bindings last, after its listener and enabled state
        // have been set above.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickListener and BR.item are recognised. Any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.lanretix.pass.launcher.data.TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
