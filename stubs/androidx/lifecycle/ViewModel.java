// Stand-in for androidx.lifecycle.ViewModel (AndroidX is not served as a jar); onCleared comes from f.q.ViewModel.
package androidx.lifecycle;

public abstract class ViewModel extends f.q.ViewModel {
}
