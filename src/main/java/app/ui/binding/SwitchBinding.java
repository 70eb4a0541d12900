package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Keeps only the root and the switch as fields. The other constructor arguments are not stored.
 */
public final class SwitchBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchMaterial toggle;

    public SwitchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat linearLayoutCompat,
                          @NonNull SwitchMaterial switchMaterial,
                          @NonNull View view) {
        this.root = rootView;
        this.toggle = switchMaterial;
    }
}
