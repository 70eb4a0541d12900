/*
 * Holds a panel's root linear layout, its recycler view and a title text view, all stored once by
 * the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {

    public final RecyclerView recyclerView;

    public final LinearLayout root;

    public final TextView titleView;

    public ListPanelBinding(LinearLayout root, RecyclerView recyclerView, TextView titleView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
