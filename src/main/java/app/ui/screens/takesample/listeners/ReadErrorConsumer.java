/*
 * Error callback of startReading. It stores the throwable in errorLiveData first, then logs it at
 * error level with its stack trace and message.
 */
package app.ui.screens.takesample.listeners;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class ReadErrorConsumer implements Consumer {
  public final TakeSampleViewModel viewModel;

  public ReadErrorConsumer(TakeSampleViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object value) {
    Throwable ex = (Throwable) value;
    viewModel.errorLiveData.setValue(ex);
    Timber.e(ex, "Error getting node reading : %s", ex.getMessage());
  }
}
