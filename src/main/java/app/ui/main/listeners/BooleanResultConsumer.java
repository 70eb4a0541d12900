/*
 * Wraps every received Boolean in a fresh SingleEvent and stores it in the view model's
 * connectionResult, so each result arrives as a separate event rather than as a reused value.
 */
package app.ui.main.listeners;

import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanResultConsumer implements Consumer<Boolean> {
    public final MainViewModel viewModel;

    public BooleanResultConsumer(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Boolean result) {
        viewModel.connectionResult.setValue(new SingleEvent<>(result));
    }
}
