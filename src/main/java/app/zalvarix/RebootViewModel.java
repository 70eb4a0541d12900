/*
 * ViewModel that holds the reboot screen's state: a boolean flag, the subscriptions it owns, and
 * the LiveData that carries the reboot result.
 */
package app.zalvarix;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class RebootViewModel extends ViewModel {
    public boolean isRebooting = false;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Boolean> rebootResult = new MutableLiveData<>();

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // clear() disposes of every held subscription but leaves the container usable, unlike
        // dispose().
        this.disposables.clear();
    }
}
