/*
 * Binds a TabListRowItem to the row views and follows three ObservableField values inside it:
 * title, iconVisibility and publishedAt. executeBindings reads each field, registers it under a
 * local id (0, 1, 2) with updateRegistration, and writes it to a view. When a registered field
 * later reports a change, onFieldChange routes it by local id to a handler that sets that field's
 * dirty bit, so the next pass refreshes only that view. A new item sets bit 0x8, which all three
 * paths test, so every field is re-read and re-registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class ItemDetailBindingImpl extends ItemDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only detail_icon is found by id, at slot 4; the other four views come from their binding
        // tags, which are cleared below.
        sViewsWithIds.put(R.id.detail_icon, 4);
    }

    public ItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 3 reserves the three local field ids used with updateRegistration.
        super(bindingComponent, root, 3, (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.badgeView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onIconVisibilityChanged(ObservableField iconVisibility, int fieldId) {
        // Only a change reported as BR._all marks bit 0x2; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPublishedAtChanged(ObservableField publishedAt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 is title, 1 is
        // iconVisibility, 2 is publishedAt.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField) object, fieldId);
            case 1:
                return onIconVisibilityChanged((ObservableField) object, fieldId);
            case 2:
                return onPublishedAtChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.lanretix.pass.launcher.data.TabListRowItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x8 marks the item itself; since each per-field mask includes it, all three
            // fields are re-read from the new item.
            mDirtyFlags |= 0x8L;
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
        com.lanretix.pass.launcher.data.TabListRowItem item = mItem;
        int iconVisibility = 0;
        java.lang.String title;
        java.lang.String publishedAt;

        // 0x1f is the union of all five bits; if none is set, nothing is read. Example: a title
        // change alone gives 0x1, which passes 0x1f and 0x19 but fails 0x1a and 0x1c, so only the
        // title text is refreshed.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField itemTitle = null;
                if (item != null) {
                    itemTitle = item.getTitle();
                }
                // Registration runs even when the field is null, replacing whatever was registered
                // under id 0 before.
                updateRegistration(0, itemTitle);

                if (itemTitle != null) {
                    title = (java.lang.String) itemTitle.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField itemIconVisibility = null;
                if (item != null) {
                    itemIconVisibility = item.getIconVisibility();
                }
                updateRegistration(1, itemIconVisibility);

                // safeUnbox turns a missing field or a null value into 0, which setVisibility
                // treats as VISIBLE.
                iconVisibility = ViewDataBinding.safeUnbox(itemIconVisibility != null ? ((java.lang.Integer) itemIconVisibility.get()) : null);
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField itemPublishedAt = null;
                if (item != null) {
                    itemPublishedAt = item.getPublishedAt();
                }
                updateRegistration(2, itemPublishedAt);

                if (itemPublishedAt != null) {
                    publishedAt = (java.lang.String) itemPublishedAt.get();
                } else {
                    publishedAt = null;
                }
            } else {
                publishedAt = null;
            }
        } else {
            title = null;
            publishedAt = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.badgeView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // titleView shows publishedAt, while subtitleView below shows the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, publishedAt);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // setWordBreak runs only on a full invalidation (bit 0x10), since its argument is a
            // constant.
            ImageBindings.setWordBreak(this.subtitleView, true);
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
            // 0x10 alone is enough because every mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): item.title
        flag 1 (0x2L): item.iconVisibility
        flag 2 (0x4L): item.publishedAt
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.lanretix.pass.launcher.data.TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
