/*
 * Holds a screen's root linear layout; the constructor receives a fragment container with it but
 * stores only the root.
 */
package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding {

    public final LinearLayoutCompat root;

    public FragmentHostBinding(LinearLayoutCompat root, FragmentContainerView container) {
        this.root = root;
    }
}
