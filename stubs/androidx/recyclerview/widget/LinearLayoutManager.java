// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX is not served as a jar): only what this app uses.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out one under the other. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** Only the vertical, not reversed layout is drawn. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
