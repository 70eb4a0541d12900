/*
 * Holds the views of a loading layout under a LinearLayoutCompat root. These are a
 * CustomProgressBar, a TextInputLayout, a message TextView, two LinearLayoutCompat panels, a
 * LinearLayout container and an included ToolbarCloseButtonBinding. Everything comes in through
 * the constructor; the class does no lookup and keeps no other state.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class LoadingBinding {
    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ToolbarCloseButtonBinding toolbar;

    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    /**
     * Fields are filled by position, not by name. inputLayout2 becomes container,
     * linearLayoutCompat2 and linearLayoutCompat3 become leftPanel and rightPanel, and layout
     * becomes inputLayout, so callers must pass arguments in exactly this order.
     */
    public LoadingBinding(@NonNull LinearLayoutCompat rootView, @NonNull CustomProgressBar progressBar,
                              @NonNull LinearLayout inputLayout2, @NonNull LinearLayoutCompat linearLayoutCompat2,
                              @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull ToolbarCloseButtonBinding binding,
                              @NonNull TextInputLayout layout,
                              @NonNull TextView textView) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.container = inputLayout2;
        this.leftPanel = linearLayoutCompat2;
        this.rightPanel = linearLayoutCompat3;
        this.toolbar = binding;
        this.inputLayout = layout;
        this.messageView = textView;
    }
}
