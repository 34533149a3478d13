/*
 * Binds overlay ad data to the overlay layout. Title, subtext, image URL and ad label come from
 * observable fields on the overlay data object, and the click listener goes on the root of the
 * included feedback layout. Setters and field callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears the flags, re-reads only the fields whose bits
 * are set, re-registers each observable under its local field id, and writes the views. The
 * feedback layout is a contained binding, so invalidateAll, hasPendingBindings and executeBindings
 * each forward to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.entity.OverlayAdData;
import com.lanretix.pass.launcher.BR;
import com.lanretix.pass.launcher.R;

public class OverlayAdContentBinding extends OverlayAdBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: the root FrameLayout at 0, the ConstraintLayout at 1, tagged views
        // at 2 to 5, the include at 6, and two id-only views at 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include inside slot 1 is built from the ad_feedback_icon_layout resource into slot
        // 6, which the constructor casts to BooleanBinding.
        sIncludes.setIncludes(1, 
            new String[] {"ad_feedback_icon_layout"},
            new int[] {6},
            new int[] {R.layout.ad_feedback_icon_layout});
        sViewsWithIds = new SparseIntArray();
        // Views referenced only by id, and not by any expression, take the highest slots, 7 and 8.
        sViewsWithIds.put(R.id.bodyText, 7);
        sViewsWithIds.put(R.id.actionText, 8);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout4;
    // dirty bits: 0x1 title, 0x2 subtext, 0x4 imageUrl, 0x8 feedback layout, 0x10 adLabel,
    // 0x20 click listener, 0x40 overlay ad, 0x80 all
    private long mDirtyFlags = -1L;

    public OverlayAdContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OverlayAdContentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 5 matches the observable field ids 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (app.databinding.BooleanBinding) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        // Registers the include as a contained binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.feedbackLayout);
        this.adLabelText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout4 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.rootLayout.setTag(null);
        this.subtextView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all bit 0x80 is part of every mask in executeBindings. The include is
                // invalidated too, so both layouts refresh together.
                mDirtyFlags = 0x80L;
        }
        feedbackLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update on the included layout counts as pending for the whole overlay.
        if (feedbackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids other than overlayAd and clickListener make the method return false.
            if (BR.overlayAd == variableId) {
                setOverlayAd((com.lanretix.pass.launcher.entity.OverlayAdData) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOverlayAd(@Nullable OverlayAdData OverlayAd) {
        this.mOverlayAd = OverlayAd;
        synchronized(this) {
            // Bit 0x40 is in all four data masks (0xc1, 0xc2, 0xc4, 0xd0) but not in the listener
            // mask 0xa0, so a new ad re-reads every field without resetting the listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.overlayAd);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0xa0, so changing the listener leaves the text and
            // image views untouched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids line up with the updateRegistration calls in executeBindings: 0 title, 1
        // subtext, 2 image URL, 4 ad label. Id 3 is handled for the feedback layout.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleValue((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtextValue((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeImageUrl((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFeedbackLayout((app.databinding.BooleanBinding) object, fieldId);
            case 4 :
                return onChangeAdLabel((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleValue(androidx.databinding.ObservableField<String> TitleValue, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the field dirty. Returning true
        // tells the base class the change was handled so it schedules a rebind; the handlers below
        // follow the same pattern.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtextValue(androidx.databinding.ObservableField<String> SubtextValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrl(androidx.databinding.ObservableField<String> ImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackLayout(app.databinding.BooleanBinding FeedbackLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdLabel(androidx.databinding.ObservableField<String> AdLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock keeps any bits set by concurrent
            // callbacks for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<String> titleValue = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String adLabelGetValue = null;
        androidx.databinding.ObservableField<String> adLabel = null;
        java.lang.String subtextValueGetValue = null;
        java.lang.String titleValueGetValue = null;
        com.lanretix.pass.launcher.entity.OverlayAdData overlayAd = mOverlayAd;
        java.lang.String imageUrlGetValue = null;
        androidx.databinding.ObservableField<String> subtextValue = null;
        androidx.databinding.ObservableField<String> imageUrl = null;

        // Mask 0xc4 is all 0x80 plus overlay ad 0x40 plus image URL 0x4. For example, a callback
        // on the image field alone gives 0x4, so only the image is re-read.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (overlayAd != null) {
                    // read overlayAd != null ? overlayAd.imageUrl : null
                    imageUrl = overlayAd.getImageUrl();
                }
                // Called even when the value is null, so a previously watched field stops being
                // observed after the ad or the field changes.
                updateRegistration(2, imageUrl);


                if (imageUrl != null) {
                    // read overlayAd.imageUrl.get()
                    imageUrlGetValue = imageUrl.get();
                }
        }
        // Mask 0xc1 is all, overlay ad and the title bit 0x1.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (overlayAd != null) {
                    // read overlayAd != null ? overlayAd.title : null
                    titleValue = overlayAd.getTitle();
                }
                updateRegistration(0, titleValue);


                if (titleValue != null) {
                    // read overlayAd.title.get()
                    titleValueGetValue = titleValue.get();
                }
        }
        // Mask 0xc2 is all, overlay ad and the subtext bit 0x2.
        if ((dirtyFlags & 0xc2L) != 0) {


                if (overlayAd != null) {
                    // read overlayAd != null ? overlayAd.subtext : null
                    subtextValue = overlayAd.getSubtext();
                }
                updateRegistration(1, subtextValue);


                if (subtextValue != null) {
                    // read overlayAd.subtext.get()
                    subtextValueGetValue = subtextValue.get();
                }
        }
        // Mask 0xd0 is all 0x80, overlay ad 0x40 and the ad label bit 0x10.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (overlayAd != null) {
                    // read overlayAd != null ? overlayAd.adLabel : null
                    adLabel = overlayAd.getAdLabel();
                }
                updateRegistration(4, adLabel);


                if (adLabel != null) {
                    // read overlayAd.adLabel.get()
                    adLabelGetValue = adLabel.get();
                }
        }
        // Mask 0xa0 is all plus the click listener bit. A null listener is passed through as is.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.feedbackLayout.getRoot().setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // When the ad or its label field is absent, null is passed to the adapter.
            TextViewBindingAdapter.setText(this.adLabelText, adLabelGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Loading and any fallback are left to ImageBindings; a null URL is passed when the ad
            // or the field is missing.
            ImageBindings.loadImageWithFallback(this.imageView, imageUrlGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.subtextView, subtextValueGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValueGetValue);
        }
        // Runs the include's pending bindings after this layout's own, so both update in the same
        // pass.
        executeBindingsOn(feedbackLayout);
    }
}
