// Stand-in for androidx.lifecycle.LifecycleOwner (AndroidX is not served as a jar); getLifecycle() is declared in its shortened twin f.q.i_2.
package androidx.lifecycle;

public interface LifecycleOwner extends f.q.i_2 {
}
