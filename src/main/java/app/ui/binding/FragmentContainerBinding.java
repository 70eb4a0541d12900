/*
 * Inflates the factory-reset activity layout and wraps its root layout. inflate also finds the
 * fcv_factory_reset container by id and passes it to the constructor together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.brivano.loadsensing.app.gteclink.R;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding {

    public final LinearLayoutCompat root;

    public FragmentContainerBinding(LinearLayoutCompat root,
            FragmentContainerView fragmentContainerView) {
        this.root = root;
    }

    /**
     * Inflates activity_factory_reset, whose fragment container is fcv_factory_reset.
     */
    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent leaves the root unattached, so the caller must attach it. The
        // root must be a LinearLayoutCompat for the cast to succeed.
        View root = inflater.inflate(R.layout.activity_factory_reset, null, false);
        return new FragmentContainerBinding((LinearLayoutCompat) root,
                (FragmentContainerView) root.findViewById(R.id.fcv_factory_reset));
    }
}
