// Stand-in for androidx.fragment.app.FragmentManager (AndroidX is not served as a jar): wraps the framework's
// android.app.FragmentManager, which does the real work.
package androidx.fragment.app;

public class FragmentManager extends f.n.b.q {
    public FragmentManager(android.app.FragmentManager manager) {
        super(manager);
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }
}
