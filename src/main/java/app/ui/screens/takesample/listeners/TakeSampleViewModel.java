/*
 * Holds the sampling screen's state and runs the node reads. loadLastReading puts a countdown
 * length in timeoutLiveData, startReading puts a ReadingBatch or an error in its LiveData, and
 * setState maps cancel requests onto the current step. All subscriptions go into one
 * CompositeDisposable, which a() clears.
 */
package app.ui.screens.takesample.listeners;

import androidx.lifecycle.MutableLiveData;

import com.brivano.loadsensing.app.App;
import app.model.sensor.ReadingBatch;
import app.ui.filters.SingleEvent;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

public class TakeSampleViewModel extends f.q.t {
  /**
   * Formats a date as full month name, day, year, 24-hour time and zone name, in the device's
   * default zone.
   */
  public static final DateTimeFormatter DATE_FORMATTER =
      DateTimeFormatter.ofPattern("MMMM d, yyyy - HH:mm:ss z").withZone(ZoneId.systemDefault());
  /**
   * Countdown length used when the sensor count cannot be read.
   */
  public static Integer TIMEOUT_MS = 10_000;
  public static Integer SHORT_DELAY_MS = 5_000;

  public final MutableLiveData<SingleEvent<ReadingBatch>> readingLiveData = new MutableLiveData<>();
  public final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
  public final MutableLiveData<Integer> timeoutLiveData = new MutableLiveData<>();
  /**
   * Starts at TAKE_A_SAMPLE, so this is the first state observers receive.
   */
  public final MutableLiveData<State> stateLiveData = new MutableLiveData<>(State.TAKE_A_SAMPLE);

  public final CompositeDisposable disposables = new CompositeDisposable();

  public boolean canSkip;
  public boolean pending;

  @Override
  public void a() {
    disposables.clear();
  }

  public void setState(TakeSampleViewModel.State state) {
    // A CANCEL request turns into the cancel state matching the current step.
    if (state == TakeSampleViewModel.State.CANCEL
        && stateLiveData.getValue() == TakeSampleViewModel.State.TAKE_A_SAMPLE) {
      stateLiveData.setValue(TakeSampleViewModel.State.CANCEL_TAKE_A_SAMPLE);
    } else if (state == TakeSampleViewModel.State.CANCEL
        && stateLiveData.getValue() == TakeSampleViewModel.State.CLOSE) {
      stateLiveData.setValue(TakeSampleViewModel.State.CANCEL_TAKE_A_SAMPLE_AGAIN);
    } else {
      // Any other request is stored as given. For example, CANCEL while in CANCEL_TAKE_A_SAMPLE is
      // stored as CANCEL.
      stateLiveData.setValue(state);
    }
  }

  public void loadLastReading() {
    // Emits the node's sensor count. TimeoutConsumer turns 3 into 3000 ms, and on failure
    // TimeoutErrorConsumer sets 10000 ms.
    disposables.add(
        App.createNodeGenerics()
            .flatMap(Node::getSensorCount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new TimeoutConsumer(this),
                new TimeoutErrorConsumer(this)));
  }

  public void startReading(boolean shortDelay) {
    // Reads node info on the io scheduler and delivers it on the main thread, as LiveData setValue
    // needs. When shortDelay is true, the read waits 5000 ms first.
    disposables.add(
        App.createNodeGenerics()
            .delay(shortDelay ? SHORT_DELAY_MS : 0, TimeUnit.MILLISECONDS)
            .flatMap(Node::observeNodeInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new NodeReadingRetryConsumer(this),
                new ReadErrorConsumer(this)));
  }

  /**
   * CANCEL is only a request: setState turns it into CANCEL_TAKE_A_SAMPLE from TAKE_A_SAMPLE, or
   * into CANCEL_TAKE_A_SAMPLE_AGAIN from CLOSE.
   */
  public enum State {
    TAKE_A_SAMPLE,
    CANCEL_TAKE_A_SAMPLE,
    CANCEL_TAKE_A_SAMPLE_AGAIN,
    CLOSE,
    CANCEL
  }
}
