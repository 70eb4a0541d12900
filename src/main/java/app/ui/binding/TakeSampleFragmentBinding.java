/*
 * Holds the six views of the take-sample start layout: the last reading block with its list and
 * date, the message shown when there is no reading, and the explanation text. Callers pass in
 * views already found, and the final fields keep them for as long as the binding lives.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references for fragment_take_sample: the last reading block with its list and date, the
 * no-reading message and the explanation.
 */
public final class TakeSampleFragmentBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llcLastReading;

  @NonNull
  public final RecyclerView rvTakeSample;

  @NonNull
  public final TextView tvLastReadingDate;

  @NonNull
  public final TextView tvNoReadingMessage;

  @NonNull
  public final TextView tvTakeSampleExplanation;

  public TakeSampleFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llcLastReading, @NonNull RecyclerView rvTakeSample,
      @NonNull TextView tvLastReadingDate, @NonNull TextView tvNoReadingMessage,
      @NonNull TextView tvTakeSampleExplanation) {
    // As in the other bindings, nothing is checked here despite @NonNull, so a null argument is
    // stored unnoticed.
    this.rootView = rootView;
    this.llcLastReading = llcLastReading;
    this.rvTakeSample = rvTakeSample;
    this.tvLastReadingDate = tvLastReadingDate;
    this.tvNoReadingMessage = tvNoReadingMessage;
    this.tvTakeSampleExplanation = tvTakeSampleExplanation;
  }
}
