package app.ui.changenodeid;

import f.q.n_2;
import f.q.t;

/**
 * Holds Node Id change parameters and results, for presentation.
 */
public class ChangeNodeIdViewModel extends t {

    /**
     * Holds Live Data result available to view and pushed async.
     */
    public final n_2<Boolean> resultLiveData = new n_2<>();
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
