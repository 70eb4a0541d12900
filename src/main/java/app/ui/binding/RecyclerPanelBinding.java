/*
 * Holds a plain LinearLayout root and its recycler view, both final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {

    public final RecyclerView recyclerView;

    public final LinearLayout root;

    public RecyclerPanelBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
