// Stand-in for androidx.lifecycle.LifecycleOwner (AndroidX is not served as a jar).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
