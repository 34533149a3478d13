/*
 * Attaches a binding to an already inflated year-picker dialog view so callers reach its
 * NumberPicker through the picker field; both static methods end in ViewDataBinding.bind.
 */
package app.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


/**
 * Base binding for view_year_picker_dialog, which exposes only the picker.
 */
public abstract class NumberPickerBinding extends ViewDataBinding {
    public final NumberPicker picker;

    protected NumberPickerBinding(Object bindingComponent, View root, int localFieldCount, NumberPicker picker) {
        super(bindingComponent, root, localFieldCount);
        this.picker = picker;
    }

    @NonNull
    public static NumberPickerBinding inflate(View v) {
        // Takes a view, not an inflater: it only binds the given view, using the default binding
        // component.
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    public static NumberPickerBinding bind(View view, Object bindingComponent) {
        return (NumberPickerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_year_picker_dialog);
    }
}
