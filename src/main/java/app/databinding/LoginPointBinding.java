/*
 * Shows a login row. The title holds the point text when the item reports a login and a prompt
 * string otherwise, and the icon shows the linked or unlinked Ponta drawable. The root carries a
 * content description. setItem and setDescription set bits 16 and 8, and onFieldChange sets 1, 2
 * or 4 when the point, login or linked field fires. executeBindings reads the login flag first,
 * because it decides whether the point and linked values are read and registered at all.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class LoginPointBinding extends TabRowBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public LoginPointBinding(DataBindingComponent _bindingComponent, View root) {
        // Slots: 0 root, 1 icon, 2 title. sViewsWithIds is null, so no view is matched by id.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoginPointBinding(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
        // The three local fields are the slots for point (0), login (1) and the linked flag (2).
        super(_bindingComponent, root, 3, (AppCompatTextView) _bindings[2], (ImageView) _bindings[1]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePoint((ObservableField<?>) object, fieldId);
            case 1:
                return onChangeHasLogin((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLinkedPonta((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePoint(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeHasLogin(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeLinkedPonta(ObservableBoolean observable, int fieldId) {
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
    public void setDescription(String description) {
        this.description = description;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(BR.description);
        super.requestRebind();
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

        String description = this.description;
        TabListRowItem item = this.item;
        boolean hasLogin = false;
        boolean hasLoginGet = false;
        boolean linkedPontaGet = false;
        CharSequence linkedPontaText = null;
        Drawable linkedPointGet = null;
        // Bits: 1 point, 2 login, 4 linked, 8 description, 16 item, 32 invalidateAll. 55 is every
        // input bit except the description's, so a description-only change skips the login read.
        if ((dirtyFlags & 55L) != 0L) {
            ObservableBoolean hasLogin1 = null;
            if (item != null) {
                hasLogin1 = item.getHasLogin();
            }
            updateRegistration(1, hasLogin1);
            if (hasLogin1 != null) {
                hasLoginGet = hasLogin1.get();
            }

            // The upper bits record which branch depends on the login state.
            if ((dirtyFlags & 54L) != 0L) {
                if (hasLoginGet) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // 51 = 1|2|16|32 covers the title's inputs, while 54 = 2|4|16|32 covers the icon's.
            if ((dirtyFlags & 51L) != 0L) {
                if (hasLoginGet) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
        }

        CharSequence linkedPontaText1 = null;
        // Bit 2048 is set only when the title is dirty and the login flag is true, so the point
        // field is read and registered only for a logged-in row. Otherwise slot 0 keeps whatever
        // registration it had.
        if ((dirtyFlags & 2048L) != 0L) {
            ObservableField<? extends CharSequence> linkedPontaText2 = null;
            if (item != null) {
                linkedPontaText2 = item.getPoint();
            }
            updateRegistration(0, linkedPontaText2);
            if (linkedPontaText2 != null) {
                linkedPontaText1 = linkedPontaText2.get();
            }
        }

        // In the same way, the linked flag is read and slot 2 updated only when bit 128 marks a
        // logged-in row with a dirty icon.
        if ((dirtyFlags & 128L) != 0L) {
            ObservableBoolean linkedPonta = null;
            if (item != null) {
                linkedPonta = item.isLinkedPonta();
            }
            updateRegistration(2, linkedPonta);
            if (linkedPonta != null) {
                linkedPontaGet = linkedPonta.get();
            }
        }

        // The icon shows ponta_linked only when the row is logged in and the linked flag is true.
        // Login true with linked false gives ponta_unlinked; login false skips the linked read and
        // also gives ponta_unlinked.
        if ((dirtyFlags & 54L) != 0L) {
            if (hasLoginGet) {
                hasLogin = linkedPontaGet;
            }

            if ((dirtyFlags & 54L) != 0L) {
                if (hasLogin) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // The drawable is resolved through AppCompatResources with the icon view's own
            // context, so it follows that view's theme.
            Context PontaIconContext = this.iconView.getContext();
            linkedPointGet = AppCompatResources.getDrawable(PontaIconContext, hasLogin ? R.drawable.ponta_linked : R.drawable.ponta_unlinked);
        }

        if ((dirtyFlags & 51L) != 0L) {
            // When logged out, the title shows the login_prompt string from the title view's
            // resources. When logged in, it shows the point text, which may be null.
            if (!hasLoginGet) {
                Resources hasLoginResource = this.titleView.getResources();
                linkedPontaText1 = hasLoginResource.getString(R.string.login_prompt);
            }
            linkedPontaText = linkedPontaText1;
        }

        if ((dirtyFlags & 51L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, linkedPontaText);
        }

        if ((dirtyFlags & 54L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, linkedPointGet);
        }

        // 40 = 8|32, so the description is reapplied only when bit 8 or bit 32 is set, not for
        // item or field changes alone.
        if ((dirtyFlags & 40L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(description);
            }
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
            // 32 is part of every mask, so this forces the title, icon and description all to be
            // recomputed.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this row does not bind, so the caller can tell that the variable
        // was not accepted.
        if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.item == variableId) {
            setItem((TabListRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
