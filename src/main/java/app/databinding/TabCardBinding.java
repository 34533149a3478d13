/*
 * Abstract binding for a card row with an ad feedback icon, a RecyclerView and three text views;
 * item and click-listener wiring is left to a concrete subclass. The static inflate methods load
 * the card layout through ViewDataBinding and cast the result to this type. The constructor only
 * stores the view references that a subclass found while mapping the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;

public abstract class TabCardBinding extends ViewDataBinding {

    public final BooleanBinding mAdFeedbackIcon;
    /**
     * Protected so a subclass can store the values given to setClickListener and setItem and read
     * them back when it rebinds.
     */
    protected View.OnClickListener mClickListener;
    protected TabListRowItem mItem;
    public final RecyclerView mRecyclerView;
    public final TextView mCtaText;
    public final TextView mSourceText;
    public final AppCompatTextView mTitleText;

    protected TabCardBinding(Object binding,
        View root,
        int localFieldCount,
        BooleanBinding adFeedbackIcon,
        RecyclerView recyclerView,
        TextView ctaText,
        TextView sourceText,
        AppCompatTextView titleText) {

        super(binding, root, localFieldCount);
        this.mAdFeedbackIcon = adFeedbackIcon;
        this.mRecyclerView = recyclerView;
        this.mCtaText = ctaText;
        this.mSourceText = sourceText;
        this.mTitleText = titleText;
    }

    public static TabCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil when the caller does not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TabCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TabCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listrow_branodex_carousel_ad, root, attachToRoot, component);
    }
    /**
     * A subclass stores the listener, marks it dirty and schedules a rebind; nothing here applies
     * it to a view.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setItem(TabListRowItem item);

}
