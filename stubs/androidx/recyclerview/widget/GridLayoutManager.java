// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX is not served as a jar): only what this app uses.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out in rows of spanCount equal columns. */
public class GridLayoutManager extends LinearLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
