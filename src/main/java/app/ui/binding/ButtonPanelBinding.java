/*
 * Wraps the factory-reset fragment's view tree and keeps three references from it: the root
 * layout, the reset button and the included back-button toolbar binding. The static inflate builds
 * the tree and finds each view by id. The constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.brivano.loadsensing.app.gteclink.R;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class ButtonPanelBinding {

    public final Button button;

    public final ToolbarBackButtonBinding backButton;

    public final LinearLayoutCompat root;

    public ButtonPanelBinding(LinearLayoutCompat root, Button button, CardView cardView,
            LinearLayoutCompat secondaryRoot, ToolbarBackButtonBinding backButton, TextView textView) {
        this.root = root;
        this.button = button;
        this.backButton = backButton;
    }

    /**
     * Inflates fragment_factory_reset; the card, inner layout and text view are not in it, so
     * null is passed for them.
     */
    public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_factory_reset, parent, attachToParent);
        // When attaching, LayoutInflater returns the parent rather than the new view, so the new
        // view is taken as the parent's last child. With three existing children, the new view
        // sits at index 3. parent must be non-null in this case.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        return new ButtonPanelBinding((LinearLayoutCompat) root,
                (Button) root.findViewById(R.id.btn_factory_reset), null, null,
                (ToolbarBackButtonBinding) ViewDataBinding.b(null,
                        root.findViewById(R.id.tb_factory_reset), R.layout.toolbar_back_button),
                null);
    }
}
