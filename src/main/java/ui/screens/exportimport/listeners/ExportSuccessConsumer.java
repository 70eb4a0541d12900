/*
 * Sets the view model's loading flag to true for any emitted value and ignores the value; setValue
 * must run on the main thread.
 */
package ui.screens.exportimport.listeners;

public final class ExportSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
  public final ExportImportViewModel viewModel;

  @Override
  public final void accept(Object obj) {
    this.viewModel.loading.setValue(true);
  }

  public ExportSuccessConsumer(ExportImportViewModel exportImportViewModel) {
    this.viewModel = exportImportViewModel;
  }
}
