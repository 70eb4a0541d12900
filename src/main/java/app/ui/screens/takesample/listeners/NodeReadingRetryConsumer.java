/*
 * Success callback of startReading. It converts the emitted DigReadings into a ReadingBatch of
 * sensor infos plus timestamp and publishes it as a SingleEvent on readingLiveData. startReading
 * observes on the main thread, which setValue needs.
 */
package app.ui.screens.takesample.listeners;

import app.dig.message.DigReadings;

import app.model.sensor.ReadingBatch;
import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class NodeReadingRetryConsumer implements Consumer {
  public final TakeSampleViewModel viewModel;

  public NodeReadingRetryConsumer(TakeSampleViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object value) {
    DigReadings reading = (DigReadings) value;
    viewModel.readingLiveData.setValue(new SingleEvent<>(new ReadingBatch(reading.getSensorInfos(),
        reading.getTimestamp())));
  }
}
