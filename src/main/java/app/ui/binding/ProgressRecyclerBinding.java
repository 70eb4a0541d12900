/*
 * Holds the views of a list screen under a LinearLayout root: a CustomProgressBar, a title
 * TextView, a RecyclerView, a LinearLayoutCompat button bar and two LinearLayout containers. All
 * of them are set once in the constructor, and the class keeps no other state.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class ProgressRecyclerBinding {
    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    /**
     * linearLayoutCompat2 is stored as buttonBar and textView as titleView. Arguments must follow
     * this order, because the root and the two containers share the LinearLayout type and a swap
     * would not be caught at compile time.
     */
    public ProgressRecyclerBinding(@NonNull LinearLayout rootView, @NonNull CustomProgressBar progressBar,
                                    @NonNull LinearLayout firstContainer,
                                    @NonNull LinearLayout secondContainer,
                                    @NonNull LinearLayoutCompat linearLayoutCompat2,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull ToolbarCloseButtonBinding binding,
                                    @NonNull TextView textView) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.buttonBar = linearLayoutCompat2;
        this.list = recyclerView;
        this.titleView = textView;
    }
}
