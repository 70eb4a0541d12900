package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class ButtonPanelBinding {

    public final Button button;

    public final ToolbarBackButtonBinding backButton;

    public final LinearLayoutCompat root;

    /**
     * Only root, the button and the back-button include are kept. The card, inner layout and text
     * view are not stored.
     */
    public ButtonPanelBinding(LinearLayoutCompat root, Button button, CardView cardView,
            LinearLayoutCompat secondaryRoot, ToolbarBackButtonBinding backButton, TextView textView) {
        this.root = root;
        this.button = button;
        this.backButton = backButton;
    }
}
