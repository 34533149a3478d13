/*
 * Binds an ad card that contains a RecyclerView. It fills the card's title, call-to-action and
 * source texts from a TabListRowItem's observable fields and shows or hides the card from the
 * item's hide flag. A click listener goes to an included ad-feedback icon layout. Changes only set
 * bits in mDirtyFlags and request a rebind; executeBindings later consumes the bits and touches
 * just the affected views. Item and listener live in the protected fields inherited from
 * TabCardBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;


import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TabRecyclerAdBinding extends TabCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ConstraintLayout in slot 1 contains the included feedback icon layout, whose binding
        // goes into slot 6.
        sIncludes.setIncludes(1, new String[] {"ad_feedback_icon_layout"},
                        new int[] {6}, new int[] {R.layout.ad_feedback_icon_layout});
        // The RecyclerView is found by its id and placed in slot 7.
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    private final FrameLayout mAdContainer;
    private final ConstraintLayout mRoot;

    private final TextPairBinding textPairBinding;

    public TabRecyclerAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TabRecyclerAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the superclass, in its parameter order: 6 feedback icon, 7 RecyclerView,
        // 4 call-to-action text, 3 source text, 2 title text.
        super(bindingComponent, root, 5
            , (BooleanBinding) bindings[6]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        setContainedBinding(mAdFeedbackIcon);
        this.mCtaText.setTag(null);
        this.mSourceText.setTag(null);
        this.textPairBinding = (Object) bindings[5] != null ? TextPairBinding.bind((View) bindings[5]) : null;
        // Slot 0 is the top-level FrameLayout; slot 1 is the ConstraintLayout whose visibility
        // follows the hide flag.
        this.mAdContainer = (FrameLayout) bindings[0];
        this.mAdContainer.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.mTitleText.setTag(null);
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
        if (mAdFeedbackIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A full refresh uses bit 0x80, which every mask in executeBindings contains. The
                // child binding is invalidated too, so it redraws in the same pass.
                mDirtyFlags = 0x80L;
        }
        mAdFeedbackIcon.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bit layout differs from the video-ad binding: slot 0 title sets 0x1, slot 1 feedback
        // binding 0x2, slot 2 call-to-action 0x4, slot 3 hide flag 0x8, slot 4 feed name 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((ObservableField) object, fieldId);
            case 1 :
                return onChangeAdFeedbackIcon((BooleanBinding) object, fieldId);
            case 2 :
                return onChangeItemCta((ObservableField) object, fieldId);
            case 3 :
                return onChangeItemHide((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemFeedName((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField ItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdFeedbackIcon(BooleanBinding AdFeedbackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCta(ObservableField ItemCta, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHide(ObservableBoolean ItemHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFeedName(ObservableField ItemFeedName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Stored in the inherited field; executeBindings reads it back when bit 0x20 or 0x80 is
        // set.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setItem(TabListRowItem Item) {
        // Setting the item, even to null, sets 0x40 and forces all four fields to be re-read. With
        // a null item each text becomes null and the card is made visible.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read keeps a concurrent setter's bits for the
            // next pass instead of losing them.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        TabListRowItem item = mItem;
        // Example: after setClickListener alone, dirtyFlags is 0x20, so 0xa0 & 0x20 is nonzero and
        // only the listener is re-attached. 0xdd & 0x20 is zero, so no text or visibility is
        // touched.
        long clickListenerFlags = 0xa0L & dirtyFlags;
        String itemTitleGet;
        String itemFeedNameGet;
        String itemCtaGet;
        boolean itemVisible;
        if ((0xddL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField itemTitle = (item != null) ? item.getTitle() : null;
                updateRegistration(0, itemTitle);
                // The field is fetched, listener slot 0 is re-pointed at it, and a null field
                // yields null text.
                itemTitleGet = (itemTitle != null) ? (String) itemTitle.get() : null;
            } else {
                itemTitleGet = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField itemCta = (item != null) ? item.getCta() : null;
                updateRegistration(2, itemCta);
                itemCtaGet = (itemCta != null) ? (String) itemCta.get() : null;
            } else {
                itemCtaGet = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean itemHide = (item != null) ? item.isHide() : null;
                updateRegistration(3, itemHide);
                // No item or no hide flag means visible; a hide flag holding true makes
                // itemVisible false.
                itemVisible = !((itemHide != null) ? itemHide.get() : false);
            } else {
                itemVisible = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField itemFeedName = (item != null) ? item.getFeedName() : null;
                updateRegistration(4, itemFeedName);
                itemFeedNameGet = (itemFeedName != null) ? (String) itemFeedName.get() : null;
            } else {
                itemFeedNameGet = null;
            }
        } else {
            itemFeedNameGet = null;
            itemTitleGet = null;
            itemVisible = false;
            itemCtaGet = null;
        }
        if (clickListenerFlags != 0) {
            this.mAdFeedbackIcon.getRoot().setOnClickListener(clickListener);
        }
        if ((0xc4L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mCtaText, itemCtaGet);
        }
        if ((0xd0L & dirtyFlags) != 0) {
            // The source text shows the item's feed name, driven by bit 0x10.
            TextViewBindingAdapter.setText(this.mSourceText, itemFeedNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ImageBindings.setVisibleOrInvisible(this.mRoot, itemVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, itemTitleGet);
        }
        // Executes the included binding last, after this binding's own views.
        executeBindingsOn(mAdFeedbackIcon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than clickListener and item returns false.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
