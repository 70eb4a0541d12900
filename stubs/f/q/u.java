// Stand-in for androidx.lifecycle.ViewModelProvider.Factory under its shortened name f.q.u, whose create is called a (AndroidX is not served as a jar).
package f.q;

public interface u extends Factory {
    <T extends t> T a(Class<T> modelClass);

    @Override
    default <T extends t> T create(Class<T> modelClass) {
        return a(modelClass);
    }
}
