/*
 * Concrete binding for card_item that pushes three variables into its views. Each setter stores
 * its value, ORs a bit into mDirtyFlags under the object's lock, and calls requestRebind.
 * executeBindings later swaps the flags out to zero and updates only the views whose bits were
 * set. invalidateAll sets bit 0x10, which every check in executeBindings includes, so a full
 * refresh rewrites all three targets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


/**
 * This class has all view bindings and the expression bindings
 */
public class CardItemBindingImpl extends CardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is looked up by resource id, at slot 3; slots 0 to 2 are filled from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.card_icon, 3);
    }

    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 0 is the card, 1 the title, 2 the description and 3 the icon.
        // Passing 0 as the local field count means no observable fields are tracked.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1], (com.google.android.material.card.MaterialCardView) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // Clears the tags that the mapping step used on the three tagged views.
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x10 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public void setDescriptionText(@Nullable java.lang.String DescriptionText) {
        this.mDescriptionText = DescriptionText;
        synchronized (this) {
            // Bit 0x2 marks the description; taking the lock keeps the read-and-reset in
            // executeBindings from losing a concurrent update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.descriptionText);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing the flags under the lock means any setter that runs during
            // this pass sets a fresh bit for the next pass. Example: setTitleText leaves 0x1, so
            // only the 0x11 test passes and only titleView is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionText = mDescriptionText;
        java.lang.String titleText = mTitleText;
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The listener goes on the whole card view; passing null removes the card's listener.
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.descriptionText == variableId) {
            setDescriptionText((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }
}
