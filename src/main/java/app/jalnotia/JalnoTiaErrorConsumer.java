/*
 * Error callback for the same pointing-mode request. It first publishes a FALSE SingleEvent to
 * errorResult, which is the failure signal, and then logs the Throwable through Timber.
 */
package app.jalnotia;

import timber.log.Timber;

import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class JalnoTiaErrorConsumer implements Consumer {

    public final JalnoTiaViewModel viewModel;

    public JalnoTiaErrorConsumer(JalnoTiaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        this.viewModel.errorResult.setValue(new SingleEvent<>(Boolean.FALSE));
        Timber.e(e);
    }
}
