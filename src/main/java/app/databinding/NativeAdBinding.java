/*
 * Binds a native ad layout whose root is the ads library's NativeAdView, mapping the root and
 * seven id-tagged views into eight slots for the superclass. No expressions are bound: setItem
 * only stores the item, and executeBindings only clears the dirty flags. Because the flags start
 * at -1 and invalidateAll sets them again, hasPendingBindings reports true until executeBindings
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class NativeAdBinding extends NativeAdBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the bindings array indices that the constructor reads; slot 0 is
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adFrameLayout, 1);
        sViewsWithIds.put(R.id.adIconView, 2);
        sViewsWithIds.put(R.id.adMediaView, 3);
        sViewsWithIds.put(R.id.adBodyText, 4);
        sViewsWithIds.put(R.id.adPriceText, 5);
        sViewsWithIds.put(R.id.adHeadlineText, 6);
        sViewsWithIds.put(R.id.adAdvertiserText, 7);
    }
    private long mDirtyFlags = -1L;

    public NativeAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers the root slot plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NativeAdBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the NativeAdBase parameter order, not slot order. For example, slot 6
        // (headline text) is passed first.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
                , (com.google.android.gms.ads.nativead.MediaView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                );
        // nativeAdView is the superclass field filled from slot 0, so the root's tag is cleared
        // through it.
        this.nativeAdView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the pending state is cleared on the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag value this class sets; any non-zero value reads as pending.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the item variable is recognised; any other id makes the method return false.
            if (BR.item == variableId) {
                setItem((com.lanretix.pass.launcher.data.TabListRowItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TabListRowItem Item) {
        // item is a superclass field. No dirty bit is set and no rebind is requested, so this call
        // alone does not refresh any view.
        this.item = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
