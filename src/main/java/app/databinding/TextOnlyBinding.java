/*
 * Abstract binding for a ConstraintLayout holding one TextView. The text field is the shared state
 * a subclass fills through setText and then copies into label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView label;
    protected String text;

    protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.label = label;
    }

    public abstract void setText(String text);

}
