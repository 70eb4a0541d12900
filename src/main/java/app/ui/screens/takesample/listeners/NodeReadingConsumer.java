/*
 * Success callback that turns each DigReadings into a ReadingBatch built from its sensor infos and
 * timestamp. It wraps the batch in a SingleEvent and sets it on readingLiveData, a call that
 * LiveData requires to run on the main thread.
 */
package app.ui.screens.takesample.listeners;

import app.dig.message.DigReadings;

import app.model.sensor.ReadingBatch;
import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class NodeReadingConsumer implements Consumer {
  public final TakeSampleViewModel viewModel;

  public NodeReadingConsumer(TakeSampleViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object value) {
    DigReadings reading = (DigReadings) value;
    viewModel.readingLiveData.setValue(new SingleEvent<>(new ReadingBatch(reading.getSensorInfos(),
        reading.getTimestamp())));
  }
}
