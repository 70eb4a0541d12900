// Stand-in for androidx.lifecycle.ViewModel under its shortened name f.q.t, whose onCleared is called a (AndroidX is not served as a jar).
package f.q;

public abstract class t {
    public void a() {
    }
}
