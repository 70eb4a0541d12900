package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding {

    public final LinearLayoutCompat root;

    /**
     * Keeps only root; the fragment container view is not stored.
     */
    public FragmentContainerBinding(LinearLayoutCompat root,
            FragmentContainerView fragmentContainerView) {
        this.root = root;
    }
}
