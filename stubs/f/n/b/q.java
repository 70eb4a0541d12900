// Stand-in for androidx.fragment.app.FragmentManager under its shortened name f.n.b.q, G(id) = findFragmentById
// (AndroidX is not served as a jar): hands on to the framework's android.app.FragmentManager.
package f.n.b;

import androidx.fragment.app.Fragment;

public abstract class q {
    protected final android.app.FragmentManager a;

    protected q(android.app.FragmentManager manager) {
        this.a = manager;
    }

    public Fragment G(int id) {
        return (Fragment) a.findFragmentById(id);
    }
}
