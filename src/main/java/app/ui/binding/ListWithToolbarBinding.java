/*
 * Groups a RecyclerView list and an included ToolbarBackButtonBinding under a LinearLayoutCompat
 * root. The constructor also receives an ImageView and a TextView, but the public fields are the
 * root, list and toolbar.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ListWithToolbarBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ToolbarBackButtonBinding toolbar;

    @NonNull
    public final LinearLayoutCompat rootView;

    public ListWithToolbarBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView imageView,
                                   @NonNull RecyclerView recyclerView,
                          @NonNull ToolbarBackButtonBinding binding, @NonNull TextView textView) {
        this.rootView = rootView;
        this.list = recyclerView;
        this.toolbar = binding;
    }
}
