// Stand-in for androidx.lifecycle.ViewModelProvider.KeyedFactory under the name f.q.KeyedFactory (AndroidX is not served as a jar).
package f.q;

public abstract class KeyedFactory extends v {
    public abstract <T extends t> T create(String key, Class<T> modelClass);

    @Override
    public <T extends t> T b(String key, Class<T> modelClass) {
        return create(key, modelClass);
    }
}
