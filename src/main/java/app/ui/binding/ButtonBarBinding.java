/*
 * Holds the root LinearLayoutCompat, the next button and the included back-button toolbar binding
 * of the fragment_set_time layout. The static inflate factory inflates that layout, looks each
 * view up by id, and passes the views to the constructor in its argument order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.brivano.loadsensing.app.gteclink.R;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class ButtonBarBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ToolbarBackButtonBinding toolbar;

    /**
     * Of its six arguments, only rootLayout, actionButton and toolbar are kept as fields; card,
     * drawerParent and version are taken but not stored.
     */
    public ButtonBarBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull Button actionButton, @NonNull CardView card,
            @NonNull LinearLayoutCompat drawerParent,
            @NonNull ToolbarBackButtonBinding toolbar, @NonNull TextView version) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    /**
     * Inflates fragment_set_time; the card, drawerParent and version views are not in it, so null
     * is passed for them.
     */
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_set_time, parent, attachToParent);
        // With attachToParent true, LayoutInflater.inflate returns the parent rather than the new
        // view, so the freshly added layout is taken as the parent's last child; this step needs
        // parent to be non-null.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // Each cast assumes the layout's types; a view of another type throws ClassCastException,
        // and findViewById yields null when the id is missing.
        return new ButtonBarBinding((LinearLayoutCompat) root,
                (Button) root.findViewById(R.id.btn_set_time_next), null, null,
                (ToolbarBackButtonBinding) ViewDataBinding.b(null,
                        root.findViewById(R.id.tb_set_time), R.layout.toolbar_back_button),
                null);
    }
}
