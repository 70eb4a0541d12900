// Stand-in for androidx.lifecycle.ViewModelStoreOwner under its shortened name f.q.y, k() = getViewModelStore (AndroidX is not served as a jar).
package f.q;

public interface y {
    x k();
}
