// Stand-in for androidx.lifecycle.LifecycleOwner under its shortened name f.q.i_2 (AndroidX is not served as a jar).
package f.q;

import androidx.lifecycle.Lifecycle;

public interface i_2 {
    Lifecycle getLifecycle();
}
