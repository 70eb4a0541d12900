// Stand-in for androidx.navigation.fragment.NavHostFragment (AndroidX is not served as a jar): only what this
// app uses. The graph is the app:navGraph attribute of the layout's <fragment> tag.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

/** Holds the fragment of the current destination of its navigation graph. */
public class NavHostFragment extends Fragment {

    private int graphResId;
    private NavController navController;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphResId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        if (graphResId != 0) {
            getNavController().setGraph(graphResId);
        }
    }

    /** The destinations' views go into a frame with the host's own id (a FragmentContainerView, the type a
     *  data binding of the host's layout expects for the host's view). */
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new androidx.fragment.app.FragmentContainerView(inflater.getContext());
        frame.setId(getId());
        return frame;
    }

    public final NavController getNavController() {
        if (navController == null) {
            navController = new NavController(this);
        }
        return navController;
    }
}
