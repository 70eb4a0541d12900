// Stand-in for androidx.lifecycle.ViewModelStoreOwner (AndroidX is not served as a jar).
package androidx.lifecycle;

public interface ViewModelStoreOwner extends f.q.ViewModelStoreOwner, f.q.y {
    @Override
    ViewModelStore getViewModelStore();

    @Override
    ViewModelStore k();
}
