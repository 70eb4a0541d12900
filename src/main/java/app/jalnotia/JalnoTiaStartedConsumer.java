/*
 * Success callback that ignores its argument and posts a TRUE SingleEvent to startResult; setValue
 * requires the main thread, so it must be subscribed with main-thread delivery.
 */
package app.jalnotia;

import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class JalnoTiaStartedConsumer implements Consumer {

    public final JalnoTiaViewModel viewModel;

    public JalnoTiaStartedConsumer(JalnoTiaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        this.viewModel.startResult.setValue(new SingleEvent<>(Boolean.TRUE));
    }
}
