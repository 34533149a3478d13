/*
 * Binds a native-ad layout whose root is a NativeAdView, passing its six child views to the
 * NativeAdContentBinding base and keeping the root itself. The static table gives each child view
 * id a slot in the array that mapBindings fills, and the private constructor casts those slots
 * into the base's fields. executeBindings writes nothing to the views and only clears the dirty
 * flag, and setItem just stores the row item.
 */
package app.databinding;

import com.lanretix.pass.launcher.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;

public class NativeAdBinding2 extends NativeAdContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NativeAdView nativeAdView;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor; slot 0 holds the root
        // view, so the table starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_ad_media_container, 1);
        sViewsWithIds.put(R.id.native_ad_media_view, 2);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 3);
        sViewsWithIds.put(R.id.native_ad_headline, 4);
        sViewsWithIds.put(R.id.native_ad_advertiser, 5);
        sViewsWithIds.put(R.id.native_ad_body, 6);
    }

    public NativeAdBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NativeAdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable slots are reserved, so no observable is ever registered and
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[1]
                , (MediaView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Starts with every bit set; invalidateAll below narrows it to the single 2 bit and
        // requests the first rebind.
        this.mDirtyFlags = -1;
        this.nativeAdView = (NativeAdView) bindings[0];
        this.nativeAdView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setItem(@Nullable TabListRowItem item) {
        this.mItem = item;
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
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
