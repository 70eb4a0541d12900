/*
 * Holds set-time screen state: a Boolean LiveData that the completion callbacks write, a flag, and
 * a CompositeDisposable tied to the view model's lifetime.
 */
package app.settime.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * ViewModel implementation
 */
public class SetTimeViewModel extends ViewModel {


    /**
     * Configuration result
     */
    public final MutableLiveData<Boolean> timeSetResult = new MutableLiveData<>();

    /**
     * Disposable manager for lifecycle of the viewmodel
     */
    public final CompositeDisposable workManager = new CompositeDisposable();

    public boolean isTimeSet = false;

    @Override
    public void onCleared() {
        // After dispose, anything later added to workManager is disposed at once.
        workManager.dispose();
    }

}
