// Stand-in for androidx.lifecycle.ViewModelStore under its shortened name f.q.x, whose map (mMap) is the public field a (AndroidX is not served as a jar).
package f.q;

import java.util.HashMap;

public class x {
    public final HashMap<String, t> a = new HashMap<>();
}
