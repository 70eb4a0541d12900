/*
 * Holds the LinearLayoutCompat root passed to the constructor, together with a
 * FragmentContainerView, and exposes that root as the final root field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHolderBinding {
    @NonNull
    public final LinearLayoutCompat root;

    public FragmentHolderBinding(@NonNull LinearLayoutCompat rootView, @NonNull FragmentContainerView view) {
        this.root = rootView;
    }
}
