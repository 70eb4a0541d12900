// Stand-in for androidx.fragment.app.FragmentActivity under the name f.n.b.FragmentActivity (AndroidX is not served as a jar).
package f.n.b;

import androidx.fragment.app.FragmentManager;

public class FragmentActivity extends e_2 {
    public FragmentManager getSupportFragmentManager() {
        return q();
    }
}
