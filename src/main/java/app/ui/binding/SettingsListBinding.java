/*
 * Holds a settings list's root layout, recycler view, included back-button toolbar binding, and
 * title and subtitle text views. The constructor takes titleView before subtitleView, so the two
 * TextView arguments must come in that order.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class SettingsListBinding {

    public final LinearLayoutCompat root;

    public final RecyclerView recyclerView;

    public final ToolbarBackButtonBinding backButton;

    public final TextView subtitleView;

    public final TextView titleView;

    public SettingsListBinding(LinearLayoutCompat root, LinearLayoutCompat linearLayoutCompat,
            RecyclerView recyclerView, ToolbarBackButtonBinding backButton, TextView titleView,
            TextView subtitleView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
