/*
 * Binds a TabListRowItem's feed name, title and published time, each an ObservableField, into
 * three text views of an item frame. setItem stores the row under bit 8 and requests a rebind.
 * executeBindings re-reads the affected fields and re-registers them in slots 0 to 2. It writes
 * the feed name to titleView, the published time to subtitleView and the title to footerView.
 * Later changes to a registered field reach onFieldChange and set only that field's bit.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class FeedCardWithTimeBinding extends ItemFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public FeedCardWithTimeBinding(DataBindingComponent _bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 to 3 are text views, and 4 is the badge frame
        // registered by id in the static block.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedCardWithTimeBinding(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
        // The local field count of 3 matches the three observable slots used with
        // updateRegistration.
        super(_bindingComponent, root, 3, (FrameLayout) _bindings[4], (TextView) _bindings[2], (ConstraintLayout) _bindings[0], (TextView) _bindings[3], (TextView) _bindings[1]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slots given to updateRegistration in executeBindings: 0 feed name,
        // 1 title, 2 published time.
        switch (localFieldId) {
            case 0:
                return onChangeFeedName((ObservableField<?>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<?>) object, fieldId);
            case 2:
                return onChangePublishedAt((ObservableField<?>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFeedName(ObservableField<?> observable, int fieldId) {
        // Only BR._all marks the field dirty. Any other id returns false, so no rebind
        // follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangePublishedAt(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setItem(TabListRowItem item) {
        // mItem is inherited from the superclass. Bit 8 marks every field group for re-reading on
        // the next pass.
        this.mItem = item;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TabListRowItem item = this.mItem;
        String itemFeedName = null;
        String itemTitle = null;
        String itemPublishedAt = null;
        // Bits: 1 feed name, 2 title, 4 published time, 8 item, 16 invalidateAll. 31 is their
        // union, so a pass with no flags set skips all reads.
        if ((dirtyFlags & 31L) != 0L) {
            // 25 = 1|8|16. If only the title field fired, the flags are 2 and 2 & 25 = 0, so the
            // feed name is neither re-read nor rewritten; only the group under mask 26 runs.
            if ((dirtyFlags & 25L) != 0L) {
                ObservableField<String> feedName = null;
                if (item != null) {
                    feedName = item.getFeedName();
                }
                // Re-registering on every read moves the listener from an old item's field to the
                // new one, or clears it when the item or field is null.
                updateRegistration(0, feedName);
                if (feedName != null) {
                    itemFeedName = feedName.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableField<String> title = null;
                if (item != null) {
                    title = item.getTitle();
                }
                updateRegistration(1, title);
                if (title != null) {
                    itemTitle = title.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<String> publishedAt = null;
                if (item != null) {
                    publishedAt = item.getPublishedAt();
                }
                updateRegistration(2, publishedAt);
                if (publishedAt != null) {
                    itemPublishedAt = publishedAt.get();
                }
            }
        }

        // Each write uses its read mask, so a view receives null text when the item or its field
        // is null.
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, itemFeedName);
        }

        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, itemPublishedAt);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.footerView, itemTitle);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is included in every mask, so a full invalidation re-reads and rewrites all three
            // views.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the badge frame is looked up by id; no value is bound into it.
        sViewsWithIds.put(R.id.badge_frame, 4);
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
