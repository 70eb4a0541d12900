// Stand-in for androidx.appcompat.app.AppCompatActivity under its shortened name f.b.c.h_2 (AndroidX is not served as
// a jar): a FragmentActivity (so a framework Activity) with v() = getSupportActionBar and z(Toolbar) =
// setSupportActionBar, over the framework's own action bar.
package f.b.c;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class h_2 extends FragmentActivity {
    public ActionBar v() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar != null ? new ActionBar(actionBar) : null;
    }

    public void z(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
