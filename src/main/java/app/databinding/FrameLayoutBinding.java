/*
 * Binds one FrameLayout to a nullable Boolean enabled variable. The background takes the highlight
 * colour when the value is true and is transparent otherwise. setEnabled and setVariable mark a
 * dirty bit and schedule a rebind, and executeBindings applies the background only when that bit
 * or the invalidate-all bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class FrameLayoutBinding extends BooleanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    /**
     * Bit 0x1 marks a change to enabled and 0x2 means full invalidation. Starting at -1 sets every
     * bit until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FrameLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // The inherited field is written before the flag is set, so the next executeBindings reads
        // the new value. notifyPropertyChanged reaches callbacks registered for BR.enabled.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter that runs during the pass sets
            // fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        int backgroundColor = 0;
        boolean enableUnboxEnabled = false;

        // Mask 0x3 covers the enabled bit and the invalidate-all bit. For example, after
        // setEnabled(null) dirtyFlags is 0x1, safeUnbox turns null into false, and the colour
        // resolves to the platform's transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                // read enabled.unbox()
                enableUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(enableUnboxEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read enabled.unbox() ? @color/highlight_background : @android:color/transparent
            backgroundColor = ((enableUnboxEnabled) ? (androidx.databinding.ViewDataBinding.getColorFromResource(frameLayout, R.color.highlight_background)) : (androidx.databinding.ViewDataBinding.getColorFromResource(frameLayout, android.R.color.transparent)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.enabled is accepted. Any other id returns false, and a value that is not a
        // Boolean throws ClassCastException at the cast.
        if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
