package app.zalvarix;

import androidx.lifecycle.ViewModel;

import f.q.n_2;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds the reboot outcome and the disposables for the reboot screen.
 */
public class RebootViewModel extends ViewModel {
    public boolean isRebooting = false;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final n_2<Boolean> rebootResult = new n_2<>();

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Runs when the view model is discarded.
        this.disposables.clear();
    }
}
