// Stand-in for androidx.lifecycle.ViewModelStoreOwner under the name f.q.ViewModelStoreOwner (AndroidX is not served as a jar).
package f.q;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
