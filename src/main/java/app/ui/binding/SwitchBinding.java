/*
 * Gives access to the sm_laser_enabled SwitchMaterial and the ConstraintLayout root of the
 * fragment_laser_til90e_configuration layout. inflate builds the view tree and hands its root to
 * bind, which casts the root and looks the switch up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivano.loadsensing.app.gteclink.R;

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

    /** Inflates fragment_laser_til90e_configuration and binds it. */
    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_laser_til90e_configuration, parent, attachToParent);
        // When attachToParent is true, inflate returns parent, so the newly added root is taken as
        // the parent's last child. Otherwise the returned view is the root itself.
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    /** The views that are not kept are passed as null. */
    public static SwitchBinding bind(View view) {
        // Casts the given view to ConstraintLayout, so any other root type throws
        // ClassCastException. The switch is then found by id anywhere under that root.
        return new SwitchBinding((ConstraintLayout) view, null, view.findViewById(R.id.sm_laser_enabled), null);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
