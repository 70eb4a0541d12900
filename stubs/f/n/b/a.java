// Stand-in for androidx.fragment.app.BackStackRecord under its shortened name f.n.b.a (AndroidX is not served as a jar):
// new a(fm) = fm.beginTransaction().
package f.n.b;

import androidx.fragment.app.BackStackRecord;

public class a extends BackStackRecord {
    public a(q manager) {
        super(manager);
    }
}
