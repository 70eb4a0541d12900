package app.zalvarix;

import androidx.lifecycle.ViewModel;

import f.q.n_2;

import i.a.a.c.a;

/**
 * Holds the reboot outcome and the disposables for the reboot screen.
 */
public class RebootViewModel extends ViewModel {
    public boolean isRebooting = false;
    public final a disposables = new a();
    public final n_2<Boolean> rebootResult = new n_2<>();

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Runs when the view model is discarded.
        this.disposables.d();
    }
}
