package app.ui.changenodeid;

import androidx.lifecycle.MutableLiveData;
import f.q.t;

/**
 * Holds Node Id change parameters and results, for presentation.
 */
public class ChangeNodeIdViewModel extends t {

    /**
     * Holds Live Data result available to view and pushed async.
     */
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    /**
     * Disposables of this ViewModel
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Tells if ViewModel is busy running an operation.
     */
    public boolean inProgress = false;


    /**
     * Acts only on the disposables field; inProgress and resultLiveData keep their values.
     */
    @Override
    public void a() {
        disposables.clear();
    }
}
