/*
 * Binds an overlay video ad layout to an OverlayAdData and a click listener, with an included
 * feedback-icon layout nested inside. The setters store a value, set a dirty bit and request a
 * rebind; the ad's observable title, subtext and ad label report later changes through
 * onFieldChange, which sets bits too. executeBindings takes and clears the bits under the lock,
 * reads only the values whose bits are set, re-registers their observables, pushes text and the
 * listener onto the views, then runs the nested feedback binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;


import com.lanretix.pass.launcher.entity.OverlayAdData;
import com.lanretix.pass.launcher.view.OverlayVideoAdView;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class OverlayAdBinding4 extends OverlayVideoAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout adRoot;
    // Bits: 1 title, 2 subtext, 4 feedback layout, 8 adLabel, 16 click listener, 32 overlay ad, 64 all
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The feedback-icon layout is included inside the view in slot 1 and receives slot 5,
        // which the constructor casts to BooleanBinding.
        sIncludes.setIncludes(1, new String[]{"ad_feedback_icon_layout"},
                new int[]{5},
                new int[]{R.layout.ad_feedback_icon_layout});
        sViewsWithIds = new SparseIntArray();
        // Ids start at 6 because slots 0 to 5 are filled from the layout's binding tags and the
        // include.
        sViewsWithIds.put(R.id.overlay_ad_note, 6);
        sViewsWithIds.put(R.id.overlay_ad_caption, 7);
        sViewsWithIds.put(R.id.overlay_video_ad_view, 8);
    }

    public OverlayAdBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OverlayAdBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots are reserved, numbered as the cases in onFieldChange: 0
        // title, 1 subtext, 2 feedback, 3 ad label.
        super(bindingComponent, root, 4
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (BooleanBinding) bindings[5]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (OverlayVideoAdView) bindings[8]
        );
        this.mDirtyFlags = -1;
        // Links the included binding to this one so its rebinds are driven through this binding.
        this.setContainedBinding(this.feedbackLayout);
        // The layout tags were only needed to locate these views in mapBindings; they are cleared
        // once the views are held.
        this.ctaText.setTag(null);
        this.adRoot = (FrameLayout) bindings[0];
        this.adRoot.setTag(null);
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setOverlayAd(@Nullable OverlayAdData overlayAd) {
        this.mOverlayAd = overlayAd;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        // notifyPropertyChanged informs property-change listeners on this binding, while
        // requestRebind schedules executeBindings so the new ad reaches the views.
        this.notifyPropertyChanged(BR.overlayAd);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The own flags are cleared only by executeBindings, and a pending change in the nested
        // feedback binding counts as pending here too.
        return this.feedbackLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs: bit 64 alone is enough, since every mask tested in
            // executeBindings includes 64.
            this.mDirtyFlags = 64L;
        }

        this.feedbackLayout.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeSubtext((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeAdFeedback((BooleanBinding) object, fieldId);
            case 3:
                return this.onChangeAdLabel((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(ObservableField<String> observable, int imgTapFlg) {
        // BR._all is the id ObservableField sends when its value is replaced, so a new title sets
        // bit 1 and returning true makes the base class schedule a rebind; other ids are ignored.
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSubtext(ObservableField<String> observable, int imgTapFlg) {
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeAdFeedback(BooleanBinding observable, int imgTapFlg) {
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeAdLabel(ObservableField<String> observable, int imgTapFlg) {
        if (imgTapFlg == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String titleString = null;
        String subtextString = null;
        String labelString = null;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs while
            // binding is under way sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.mClickListener;
        ObservableField<String> title = null;
        OverlayAdData overlayAd = this.mOverlayAd;
        // 80 is 64 | 16: the listener is reapplied after invalidateAll or setClickListener.
        long dirtyFlagsAndclickListener = dirtyFlags & 80L;
        // 107 is 64 | 32 | 8 | 2 | 1. Example: only the subtext changed, so flags are 2; 2 & 107
        // enters, 2 & 97 = 0 skips the title, 2 & 98 = 2 reads the subtext, 2 & 104 = 0 skips the
        // label.
        if ((dirtyFlags & 107L) != 0L) {
            ObservableField<String> adLabel = null;
            if ((dirtyFlags & 97L) != 0L) {
                if (overlayAd != null) {
                    title = overlayAd.getTitle();
                }

                // Moves the slot-0 listener to the current ad's title, or drops it when the ad or
                // its title is null, so an old ad's title no longer triggers rebinds here.
                updateRegistration(0, title);
                if (title != null) {
                    titleString = title.get();
                }
            }

            if ((dirtyFlags & 98L) != 0L) {
                ObservableField<String> subtext = null;
                if (overlayAd != null) {
                    subtext = overlayAd.getSubtext();
                }

                updateRegistration(1, subtext);
                if (subtext != null) {
                    subtextString = subtext.get();
                }
            }

            if ((dirtyFlags & 104L) != 0L) {
                if (overlayAd != null) {
                    adLabel = overlayAd.getAdLabel();
                }

                updateRegistration(3, adLabel);
                if (adLabel != null) {
                    labelString = adLabel.get();
                }
            }
        }

        if (dirtyFlagsAndclickListener != 0L) {
            // Sets the listener on the root of the included feedback layout; a null listener
            // removes it.
            this.feedbackLayout.getRoot().setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 104L) != 0L) {
            // The label string goes to ctaText, the subtext to footerText and the title to
            // labelText; each is null, leaving the view empty, when the ad or its field is null.
            TextViewBindingAdapter.setText(this.ctaText, labelString);
        }

        if ((dirtyFlags & 98L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, subtextString);
        }

        if ((dirtyFlags & 97L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, titleString);
        }

        // Runs after this binding's own views are set, executing the included feedback binding's
        // pending work in the same pass.
        ViewDataBinding.executeBindingsOn(this.feedbackLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.overlayAd == variableId) {
            setOverlayAd((OverlayAdData) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
