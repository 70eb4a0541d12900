/*
 * Holds a root LinearLayoutCompat and its recycler view as final references filled once by the
 * constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContainerBinding {

    public final RecyclerView recyclerView;

    public final LinearLayoutCompat root;

    public RecyclerContainerBinding(LinearLayoutCompat root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
