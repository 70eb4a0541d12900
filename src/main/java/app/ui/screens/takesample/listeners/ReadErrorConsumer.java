package app.ui.screens.takesample.listeners;

import i.a.a.e.d;

import p.a.a;

public final class ReadErrorConsumer implements d {
  public final TakeSampleViewModel viewModel;

  public ReadErrorConsumer(TakeSampleViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object value) {
    Throwable ex = (Throwable) value;
    // The error goes to errorLiveData first. It must be non-null because its message is read next.
    viewModel.errorLiveData.j(ex);
    a.d.e(ex, "Error getting node reading : %s", ex.getMessage());
  }
}
