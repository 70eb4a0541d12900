/*
 * Abstract data-binding base for a data filter form. It holds an all-data switch and three text
 * input layouts for the time zone and the from and to dates, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DataFilterBinding extends ViewDataBinding {

    public static final int BINDING_INDEX = 0;

    public final SwitchMaterial allDataSwitch;

    public final TextInputLayout timeZoneLayout;

    public final TextInputLayout fromDateLayout;

    public final TextInputLayout toDateLayout;

    /**
     * fromDateLayout comes before timeZoneLayout here, so passing the TextInputLayout arguments in
     * field order would still compile but would bind the wrong views.
     */
    public DataFilterBinding(Object bindingComponent, View root, int bindingIndex,
            SwitchMaterial allDataSwitch, TextInputLayout fromDateLayout,
            TextInputLayout timeZoneLayout, TextInputLayout toDateLayout) {
        super(bindingComponent, root, bindingIndex);
        this.allDataSwitch = allDataSwitch;
        this.timeZoneLayout = timeZoneLayout;
        this.fromDateLayout = fromDateLayout;
        this.toDateLayout = toDateLayout;
    }
}
