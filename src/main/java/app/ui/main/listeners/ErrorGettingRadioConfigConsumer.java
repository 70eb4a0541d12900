/*
 * Error consumer that records ERROR_GETTING_RADIO_CONFIG in the view model's errorState and then
 * logs the throwable through Timber. Every failure maps to that one error type.
 */
package app.ui.main.listeners;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class ErrorGettingRadioConfigConsumer implements Consumer<Throwable> {
    public final MainViewModel viewModel;

    public ErrorGettingRadioConfigConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Throwable throwable) {
        viewModel.errorState.setValue(MainViewModel.ErrorType.ERROR_GETTING_RADIO_CONFIG);
        Timber.e(throwable);
    }
}
