// Stand-in for androidx.lifecycle.ViewModelProvider.KeyedFactory under its shortened name f.q.v, whose create(key, class) is called b (AndroidX is not served as a jar).
package f.q;

public abstract class v extends OnRequeryFactory {
    public abstract <T extends t> T b(String key, Class<T> modelClass);
}
