// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX is not served as a jar): the transaction a manager begins.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(f.n.b.q manager) {
        super(manager);
    }
}
