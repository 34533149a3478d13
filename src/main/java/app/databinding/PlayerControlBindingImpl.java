/*
 * Concrete binding for a media player control overlay; it exposes the views but binds no data.
 * Fifteen slots are mapped: slot 0 from its binding tag and fourteen views by resource id,
 * including a media3 DefaultTimeBar. executeBindings only clears the dirty flags, and
 * invalidateAll sets flag 0x1 and schedules that pass. setVariable reports any id as set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


public class PlayerControlBindingImpl extends PlayerControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_top_image, 1);
        sViewsWithIds.put(R.id.player_top_text, 2);
        sViewsWithIds.put(R.id.player_overlay, 3);
        sViewsWithIds.put(R.id.player_center_frame, 4);
        sViewsWithIds.put(R.id.player_first_button, 5);
        sViewsWithIds.put(R.id.player_second_button, 6);
        sViewsWithIds.put(R.id.player_time_text, 7);
        sViewsWithIds.put(R.id.player_time_bar, 8);
        sViewsWithIds.put(R.id.player_bottom_frame, 9);
        sViewsWithIds.put(R.id.player_bottom_start_image, 10);
        sViewsWithIds.put(R.id.player_bottom_end_image, 11);
        sViewsWithIds.put(R.id.player_panel, 12);
        sViewsWithIds.put(R.id.player_panel_start_image, 13);
        // Ids take slots 1 to 14; each index used in the constructor's casts depends on this
        // table.
        sViewsWithIds.put(R.id.player_panel_end_image, 14);
    }

    public PlayerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PlayerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order, so a mistyped
        // index would fail with ClassCastException at construction.
        super(bindingComponent, root, 0, (android.view.View) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[7], (androidx.media3.ui.DefaultTimeBar) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[13], (android.widget.ImageButton) bindings[6], (android.widget.ImageButton) bindings[5], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[11], (android.widget.FrameLayout) bindings[4], (android.widget.FrameLayout) bindings[9]);
        // Clears the binding tag on controlRoot once mapping is done.
        this.controlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so there are no changes to route.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire pass, after which hasPendingBindings returns false.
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
        // True is returned for any id, and the value is not kept.
        return variableSet;
    }
}
