/*
 * Runs when the reset fails. It casts the value to Throwable, sets resetting to FALSE, which
 * ResetResultObserver turns into RESULT_CANCELED, and logs the error through Timber.
 */
package ui.screens.factoryreset.listeners;

public final class ResetErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
  public final FactoryResetViewModel viewModel;

  @Override
  public final void accept(Object obj) {
    FactoryResetViewModel factoryResetViewModel = this.viewModel;
    Throwable throwable = (Throwable) obj;
    factoryResetViewModel.resetting.setValue(Boolean.FALSE);
    timber.log.Timber.e(throwable);
  }

  public ResetErrorConsumer(FactoryResetViewModel factoryResetViewModel) {
    this.viewModel = factoryResetViewModel;
  }
}
