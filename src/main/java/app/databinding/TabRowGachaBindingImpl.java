/*
 * Concrete binding for a tab row that binds a title as the root's content description and sets
 * actionIcon from the item's showGachaNoticeIcon ObservableBoolean. setTitle sets bit 0x2, setItem
 * sets 0x4, a change in the registered boolean sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x8. executeBindings re-reads and re-registers the boolean when any of 0x1, 0x4 or 0x8 is
 * set. It writes the description when 0x2 or 0x8 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class TabRowGachaBindingImpl extends TabListRowBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        // icon and label take slots 2 and 3 by id; slots 0 and 1 are the root and actionIcon,
        // found through tags that the constructor clears.
        sViewsWithIds.put(R.id.label, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public TabRowGachaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabRowGachaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 reserves one local field id, used for the showGachaNoticeIcon registration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onShowGachaNoticeIconChanged(ObservableBoolean showGachaNoticeIcon, int fieldId) {
        // Only a BR._all notification sets bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowGachaNoticeIconChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // setTitle announces BR.contentDescription, the same id that setVariable routes to
        // setTitle, so listeners see the change under that name.
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.lanretix.pass.launcher.data.TabListRowItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        java.lang.String title = this.title;
        com.lanretix.pass.launcher.data.TabListRowItem item = this.item;
        androidx.databinding.ObservableBoolean itemShowGachaNoticeIcon = null;
        boolean showGachaNoticeIcon = false;

        // 0xd covers 0x1, 0x4 and 0x8. Example: a new item gives 0x4, so the boolean is fetched
        // from it and registered as local field 0; a missing item or field leaves
        // showGachaNoticeIcon false.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (item != null) {
                itemShowGachaNoticeIcon = item.getShowGachaNoticeIcon();
            }
            // Registering with null when there is no field replaces any earlier registration under
            // id 0.
            updateRegistration(0, itemShowGachaNoticeIcon);


            if (itemShowGachaNoticeIcon != null) {
                showGachaNoticeIcon = itemShowGachaNoticeIcon.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Guards the content-description call by SDK level; mask 0xa means a title change or a
            // full refresh.
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(title);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setVisibleOrInvisible receives false whenever the item or its field is null.
            ImageBindings.setVisibleOrInvisible(this.actionIcon, showGachaNoticeIcon);
        }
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
            // 0x8 is in both masks, so a full refresh redoes both the description and the icon.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.showGachaNoticeIcon
        flag 1 (0x2L): Title
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.contentDescription maps to setTitle; a string is expected, and any other type throws
        // ClassCastException.
        if (BR.contentDescription == variableId) {
            setTitle((java.lang.String) variable);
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
