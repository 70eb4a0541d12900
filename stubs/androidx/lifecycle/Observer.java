// Stand-in for androidx.lifecycle.Observer (AndroidX is not served as a jar).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
