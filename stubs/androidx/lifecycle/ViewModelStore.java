// Stand-in for androidx.lifecycle.ViewModelStore (AndroidX is not served as a jar): clear() ends every model it holds.
package androidx.lifecycle;

import f.q.t;

public class ViewModelStore extends f.q.ViewModelStore {
    public final void clear() {
        for (t model : a.values()) {
            model.a();
        }
        a.clear();
    }
}
