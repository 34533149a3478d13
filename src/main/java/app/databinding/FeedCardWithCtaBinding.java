/*
 * Fills a feed card from a TabListRowItem: feed name, title, published time and call-to-action
 * text, each held in an ObservableField. setItem stores the row, sets bit 16 and requests a
 * rebind. executeBindings then re-reads the fields, re-registers listeners on them in slots 0 to
 * 3, and writes only the text views whose inputs changed. A later change to one of those fields
 * arrives in onFieldChange, which sets that field's own bit (1, 2, 4 or 8) so the next pass
 * updates just that view.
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

public class FeedCardWithCtaBinding extends FeedCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public FeedCardWithCtaBinding(DataBindingComponent _bindingComponent, View root) {
        // Six slots: 0 is the root, 1 to 4 are the text views, and 5 is the badge frame found by
        // id as set up in the static block.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedCardWithCtaBinding(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
        // The superclass takes publishedAt, badge, cta, feedName, title in that order, so the slot
        // indices appear out of sequence. The local field count of 4 matches the four observable
        // slots used with updateRegistration.
        super(_bindingComponent, root, 4, (TextView) _bindings[2], (FrameLayout) _bindings[5], (TextView) _bindings[4], (TextView) _bindings[3], (TextView) _bindings[1]);
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views, now that the references are
        // held.
        this.publishedAtView.setTag(null);
        this.ctaView.setTag(null);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.feedNameView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: case 0 is feed name, 1 title, 2
        // published time and 3 call-to-action.
        switch (localFieldId) {
            case 0:
                return onChangeFeedName((ObservableField<?>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<?>) object, fieldId);
            case 2:
                return onChangePublishedAt((ObservableField<?>) object, fieldId);
            case 3:
                return onChangeCta((ObservableField<?>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFeedName(ObservableField<?> observable, int fieldId) {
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

    private boolean onChangeCta(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setItem(TabListRowItem item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 16L;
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

        TabListRowItem item = this.item;
        String postedText = null;
        String feedTitle = null;
        String postedDate = null;
        String ctaText = null;
        // Flag layout: 1 feed name, 2 title, 4 published time, 8 call-to-action, 16 item, 32
        // invalidateAll. 63 is all six, so a pass with no flags set does nothing.
        if ((dirtyFlags & 63L) != 0L) {
            // 49 = 1|16|32, so the feed name is re-read if its field fired, the item was replaced,
            // or everything was invalidated. For example, setItem alone leaves flags at 16, and 16
            // & 49 = 16, so all four groups run.
            if ((dirtyFlags & 49L) != 0L) {
                ObservableField<String> feedName = null;
                if (item != null) {
                    feedName = item.getFeedName();
                }
                // Registering even a null field drops the listener left on the previous item's
                // field, so an old row cannot trigger rebinds here.
                updateRegistration(0, feedName);
                if (feedName != null) {
                    postedText = feedName.get();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<String> title = null;
                if (item != null) {
                    title = item.getTitle();
                }
                updateRegistration(1, title);
                if (title != null) {
                    feedTitle = title.get();
                }
            }

            if ((dirtyFlags & 52L) != 0L) {
                ObservableField<String> publishedAt = null;
                if (item != null) {
                    publishedAt = item.getPublishedAt();
                }
                updateRegistration(2, publishedAt);
                if (publishedAt != null) {
                    postedDate = publishedAt.get();
                }
            }

            if ((dirtyFlags & 56L) != 0L) {
                ObservableField<String> cta = null;
                if (item != null) {
                    cta = item.getCta();
                }
                updateRegistration(3, cta);
                if (cta != null) {
                    ctaText = cta.get();
                }
            }
        }

        // Each view is written under the same mask used to read its value. A view therefore
        // receives null text when the item or its field is null.
        if ((dirtyFlags & 52L) != 0L) {
            TextViewBindingAdapter.setText(this.publishedAtView, postedDate);
        }

        if ((dirtyFlags & 56L) != 0L) {
            TextViewBindingAdapter.setText(this.ctaView, ctaText);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.feedNameView, postedText);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, feedTitle);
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
            // This replaces the flags with 32 rather than ORing it in; 32 is part of every read
            // and write mask.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the badge frame is matched by id; the other views are found through the tags
        // mapBindings reads.
        sViewsWithIds.put(R.id.badge_frame, 5);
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
