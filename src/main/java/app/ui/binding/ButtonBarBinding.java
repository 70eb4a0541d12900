package app.ui.binding;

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
     * Only the root, the action button and the toolbar are kept in fields. The card, drawerParent
     * and version arguments must still be passed non-null, but are not stored.
     */
    public ButtonBarBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull Button actionButton, @NonNull CardView card,
            @NonNull LinearLayoutCompat drawerParent,
            @NonNull ToolbarBackButtonBinding toolbar, @NonNull TextView version) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
}
