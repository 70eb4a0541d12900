// Stand-in for androidx.fragment.app.FragmentManager (AndroidX is not served as a jar): wraps the framework's
// android.app.FragmentManager, which does the real work.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager extends f.n.b.q {
    public FragmentManager(android.app.FragmentManager manager) {
        super(manager);
    }

    public Fragment findFragmentById(int id) {
        return G(id);
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : a.getFragments()) {
            fragments.add((Fragment) fragment);
        }
        return fragments;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }
}
