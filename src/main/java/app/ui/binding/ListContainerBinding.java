/*
 * Holds a screen's root linear layout and its recycler view as final references set once in the
 * constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContainerBinding {

    public final RecyclerView recyclerView;

    public final LinearLayoutCompat root;

    public ListContainerBinding(LinearLayoutCompat root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
