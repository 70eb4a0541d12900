/*
 * Converts the emitted sensor count to milliseconds at 1000 per sensor and sets it on
 * timeoutLiveData, so 4 sensors give 4000. A null value fails on unboxing.
 */
package app.ui.screens.takesample.listeners;

import io.reactivex.rxjava3.functions.Consumer;

public final class TimeoutConsumer implements Consumer {
  public final TakeSampleViewModel viewModel;

  public TimeoutConsumer(TakeSampleViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object value) {
    Integer multiplier = (Integer) value;
    viewModel.timeoutLiveData.setValue(
        multiplier * 1000);
  }
}
