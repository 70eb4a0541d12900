/*
 * Runs when the reset completes. It sets resetting to TRUE on the main thread, where start
 * delivers results, and logs the success through Timber at info level.
 */
package ui.screens.factoryreset.listeners;

public final class ResetCompleteAction implements io.reactivex.rxjava3.functions.Action {
  public final FactoryResetViewModel viewModel;

  @Override
  public final void run() {
    FactoryResetViewModel factoryResetViewModel = this.viewModel;
    factoryResetViewModel.resetting.setValue(Boolean.TRUE);

    timber.log.Timber.i("Factory reset success", new Object[0]);
  }

  public ResetCompleteAction(FactoryResetViewModel factoryResetViewModel) {
    this.viewModel = factoryResetViewModel;
  }
}
