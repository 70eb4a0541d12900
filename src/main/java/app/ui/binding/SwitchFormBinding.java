/*
 * Binds the axis configuration layout. bind looks up the alarm switch and the upper and lower
 * alarm input layouts by id under the given root, then stores them with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.gteclink.R;

public final class SwitchFormBinding {

    public final TextInputLayout firstInput;

    public final LinearLayoutCompat root;

    public final TextInputLayout secondInput;

    public final SwitchMaterial alarmSwitch;

    public SwitchFormBinding(LinearLayoutCompat root, LinearLayoutCompat linearLayoutCompat,
            SwitchMaterial switchView, TextInputLayout firstInput, TextInputLayout secondInput) {
        this.root = root;
        this.alarmSwitch = switchView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    /** Binds fragment_axis_configuration; the inner LinearLayoutCompat is not kept and is passed as null. */
    public static SwitchFormBinding bind(View view) {
        // findViewById infers each call's type from the matching parameter, so a view of the wrong
        // type fails at runtime with ClassCastException. firstInput receives the upper alarm field
        // and secondInput the lower one.
        return new SwitchFormBinding((LinearLayoutCompat) view, null, view.findViewById(R.id.sm_axis_alarm),
                view.findViewById(R.id.til_axis_upper_alarm), view.findViewById(R.id.til_axis_lower_alarm));
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
