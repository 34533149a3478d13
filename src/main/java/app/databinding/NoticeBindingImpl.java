/*
 * Concrete binding for a notice layout with header views plus a notice text and image; it exposes
 * the views but binds no data. Eight slots are mapped: the root LinearLayout from its tag and
 * seven views by id. executeBindings only clears the dirty flags, and setVariable accepts any id
 * without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


public class NoticeBindingImpl extends NoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_image, 1);
        sViewsWithIds.put(R.id.header_text, 2);
        sViewsWithIds.put(R.id.header_sub_text, 3);
        sViewsWithIds.put(R.id.header_info_text, 4);
        sViewsWithIds.put(R.id.header_extra_text, 5);
        sViewsWithIds.put(R.id.notice_text, 6);
        // Ids take slots 1 to 7; the constructor's casts assume this exact numbering.
        sViewsWithIds.put(R.id.notice_image, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, so the indices jump around rather
        // than running 1 to 7.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags completes the pass because there is nothing to write.
            mDirtyFlags = 0;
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
            // Setting 0x1 makes hasPendingBindings true until the scheduled pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id reports success; the value is discarded.
        return variableSet;
    }
}
