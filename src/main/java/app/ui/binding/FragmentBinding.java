/*
 * Holds the LinearLayout root passed to the constructor, along with a FragmentContainerView, and
 * exposes it as the public rootView field.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView view) {
        this.rootView = rootView;
    }
}
