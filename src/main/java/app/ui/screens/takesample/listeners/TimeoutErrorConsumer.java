/*
 * Error callback of loadLastReading. It ignores the throwable and falls back to TIMEOUT_MS, 10000
 * unless that field is reassigned, in timeoutLiveData.
 */
package app.ui.screens.takesample.listeners;

import io.reactivex.rxjava3.functions.Consumer;

public final class TimeoutErrorConsumer implements Consumer {
  public final TakeSampleViewModel viewModel;

  public TimeoutErrorConsumer(TakeSampleViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object value) {
    Throwable t = (Throwable) value;
    viewModel.timeoutLiveData.setValue(
        TakeSampleViewModel.TIMEOUT_MS);
  }
}
