// Stand-in for androidx.lifecycle.ViewModel under the name f.q.ViewModel (AndroidX is not served as a jar): onCleared
// under its real name, reached from the shortened a() the stores call.
package f.q;

public abstract class ViewModel extends t {
    public void onCleared() {
    }

    @Override
    public void a() {
        onCleared();
    }
}
