// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX is not served as a jar); the work is in f.b.c.h_2
// and androidx.fragment.app.FragmentActivity.
package androidx.appcompat.app;

public class AppCompatActivity extends f.b.c.AppCompatActivity {
}
