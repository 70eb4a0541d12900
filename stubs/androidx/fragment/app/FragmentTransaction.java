// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX is not served as a jar); the work is in f.n.b.y.
package androidx.fragment.app;

public abstract class FragmentTransaction extends f.n.b.y {
    protected FragmentTransaction(f.n.b.q manager) {
        super(manager);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        g(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return d();
    }
}
