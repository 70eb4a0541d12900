/*
 * Runs the factory reset when start is called and reports the outcome in resetting: TRUE through
 * ResetCompleteAction and FALSE through ResetErrorConsumer.
 */
package ui.screens.factoryreset.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FactoryResetViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Boolean> resetting = new MutableLiveData<>();

    public boolean started = false;

    /**
     * Sends the factory reset (BaseNode.restartNode) to the connected node; the outcome is posted
     * to resetting on the main thread.
     */
    public void start() {
        // This is set before subscribing, so it stays true even if the reset fails.
        started = true;
        // The node work runs on the io scheduler, and results come back on the main thread, where
        // LiveData.setValue must be called.
        disposables.add(App.createNodeGenerics().flatMapCompletable(Node::restartNode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetCompleteAction(this), new ResetErrorConsumer(this)));
    }

    @Override
    public void onCleared() {
        // Clearing cancels a reset that is still running, so neither callback runs after the view
        // model is gone.
        disposables.clear();
    }
}
