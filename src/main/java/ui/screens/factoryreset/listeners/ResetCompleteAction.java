package ui.screens.factoryreset.listeners;

/**
 * Completion path: sets resetting to TRUE.
 */
public final class ResetCompleteAction implements i.a.a.e.a {
  public final FactoryResetViewModel viewModel;

  @Override
  public final void run() {
    FactoryResetViewModel factoryResetViewModel = this.viewModel;
    // Must run on the main thread, since setValue throws otherwise.
    factoryResetViewModel.resetting.setValue(Boolean.TRUE);

    p.a.a.d.g("Factory reset success", new Object[0]);
  }

  public ResetCompleteAction(FactoryResetViewModel factoryResetViewModel) {
    this.viewModel = factoryResetViewModel;
  }
}
