package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public final class SwitchFormBinding {

    public final TextInputLayout firstInput;

    public final LinearLayoutCompat root;

    public final TextInputLayout secondInput;

    public final SwitchMaterial switchView;

    /**
     * The switch and both inputs are kept, but the second LinearLayoutCompat is not. firstInput is
     * passed before secondInput.
     */
    public SwitchFormBinding(LinearLayoutCompat root, LinearLayoutCompat linearLayoutCompat,
            SwitchMaterial switchView, TextInputLayout firstInput, TextInputLayout secondInput) {
        this.root = root;
        this.switchView = switchView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
}
