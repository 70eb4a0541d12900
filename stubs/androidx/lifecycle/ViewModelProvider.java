// Stand-in for androidx.lifecycle.ViewModelProvider (AndroidX is not served as a jar): get() keeps one model per
// class in the owner's store under the default key, made by the factory when missing.
package androidx.lifecycle;

import f.q.t;

public class ViewModelProvider {
    public interface Factory {
        <T extends t> T create(Class<T> modelClass);
    }

    public static class OnRequeryFactory extends f.q.OnRequeryFactory {
    }

    public abstract static class KeyedFactory extends f.q.KeyedFactory {
    }

    private final f.q.ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(f.q.ViewModelStoreOwner owner, Factory factory) {
        this.store = owner.getViewModelStore();
        this.factory = factory;
    }

    public <T extends t> T get(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (modelClass.isInstance(model)) {
            return modelClass.cast(model);
        }
        T created = factory instanceof f.q.v ? ((f.q.v) (Object) factory).b(key, modelClass) : factory.create(modelClass);
        t previous = store.a.put(key, created);
        if (previous != null) {
            previous.a();
        }
        return created;
    }
}
