package app.ui.calibrationparam;

import androidx.lifecycle.MutableLiveData;
import f.q.t;

import app.dig.message.OutMessage;

import java.time.format.DateTimeFormatter;

public class CalibrationViewModel extends t {

    /**
     * Holds calibration parameters Live Data to be propagated to the UI.
     */
    public final MutableLiveData<OutMessage> liveData = new MutableLiveData<>();
    /**
     * Disposables of this ViewModel
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Shared by CalibrationDataObserver for both node families; day comes first, and the value
     * must carry a zone for z.
     */
    public static final DateTimeFormatter MAPPER = DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss z");

    /**
     * Acts only on the disposables field; the ViewModel holds no other state.
     */
    @Override
    public void a() {
        disposables.clear();
    }
}
