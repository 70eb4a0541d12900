/*
 * Keeps the firmware flash state across configuration changes: progress and flashDone are fed by
 * the flash stream, FlashStateObserver sets hasError, and onCleared disposes every subscription
 * added to disposables.
 */
package app.firmwareupdate.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class FirmwareUpdateViewModel extends ViewModel {

    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flashDone = new MutableLiveData<>();

    public boolean hasError;

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCleared() {
        disposables.dispose();
    }
}
