// Stand-in for androidx.lifecycle.ViewModelStore under the name f.q.ViewModelStore (AndroidX is not served as a jar):
// mMap is the same map as the field a of f.q.x.
package f.q;

import java.util.HashMap;

public class ViewModelStore extends x {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final HashMap<String, ViewModel> mMap = (HashMap) a;
}
