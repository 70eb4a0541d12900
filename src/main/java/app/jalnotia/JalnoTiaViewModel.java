/*
 * Holds the state for the laser pointing-mode screens: LiveData events for the start and request
 * outcomes, the pointingEnabled flag, the selected pointingMode, and one CompositeDisposable that
 * every laser request in this package is added to. Listeners write into these public fields
 * directly and observers react to them; onCleared disposes whatever is still running when the view
 * model goes away.
 */
package app.jalnotia;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.laser.Laser;
import com.brivano.ls.lib.nodes.laser.LaserBaseNode;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class JalnoTiaViewModel extends ViewModel {

    public final MutableLiveData<SingleEvent<Boolean>> startResult = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent<Boolean>> errorResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pointingEnabled = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LaserBaseNode.PointingModeTimes pointingMode;

    public JalnoTiaViewModel() {
        // The default mode is TIME_10s until the user picks another; JalnoTiaModeFunction
        // reads it at request time.
        this.pointingMode = LaserBaseNode.PointingModeTimes.TIME_10s;
    }

    @Override
    public void onCleared() {
        this.disposables.clear();
    }

    public List<LaserBaseNode.PointingModeTimes> getAvailableModes() {
        // The result keeps enum declaration order, because Stream.of over an array is ordered and
        // toList preserves that order; the raw List cast bridges the raw Predicate type of the
        // filter.
        return (List) Stream.of(LaserBaseNode.PointingModeTimes.values()).filter(EnabledPointingModeFilter.INSTANCE).collect(Collectors.toList());
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. Completion only writes a
     * debug log line and errors are only logged, so no LiveData changes. Because clear, unlike
     * dispose, leaves the composite usable, this add still works after JalnoTiaStopListener clears
     * it.
     */
    public void startPointing() {
        this.disposables.add(
        App.createNodeGenerics().cast(Laser.class)
                    .flatMapCompletable(Laser::startPointingIndefinitely)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LaserDisabledAction.INSTANCE, ErrorLogConsumer.INSTANCE));
    }
}
