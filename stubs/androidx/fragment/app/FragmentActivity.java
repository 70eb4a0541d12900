// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX is not served as a jar); the work is in f.n.b.e_2.
package androidx.fragment.app;

public class FragmentActivity extends f.n.b.FragmentActivity {
}
