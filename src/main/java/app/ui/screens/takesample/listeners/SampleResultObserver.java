/*
 * Ends the screen with RESULT_OK and the ReadingBatch when it receives a SingleEvent that carries
 * a batch.
 */
package app.ui.screens.takesample.listeners;

import android.app.Activity;

import app.model.sensor.ReadingBatch;
import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

import java.util.Objects;

public final class SampleResultObserver implements f.q.o_2 {
  public final TakeSampleActivity activity;

  public SampleResultObserver(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void c(Object value) {
    SingleEvent batchEvent = (SingleEvent) value;

    Objects.requireNonNull(activity);

    // The event's value field is read directly rather than consumed. A null batch does nothing and
    // leaves the screen open.
    ReadingBatch batch = (ReadingBatch) batchEvent.value;
    if (batch != null) {
      activity.navigator.finishWithReading(Activity.RESULT_OK, batch);
    }
  }
}
