/*
 * Completion callback for the pointing-mode request built in LaserPointStartListener; it posts a
 * TRUE SingleEvent to errorResult, which JalnoTiaPointingResultObserver handles as success.
 */
package app.jalnotia;

import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Action;

public final class JalnoTiaCompleteAction implements Action {

    public final JalnoTiaViewModel viewModel;

    public JalnoTiaCompleteAction(JalnoTiaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.errorResult.setValue(new SingleEvent<>(Boolean.TRUE));
    }
}
