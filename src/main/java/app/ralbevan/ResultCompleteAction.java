/*
 * Completion action that sets isTestFinishedLive to true; StartTestClickListener subscribes it
 * after node data is cleared.
 */
package app.ralbevan;

import io.reactivex.rxjava3.functions.Action;

public final class ResultCompleteAction implements Action {
    public final RalbeVanViewModel viewModel;

    public ResultCompleteAction(RalbeVanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.isTestFinishedLive.setValue(true);
    }
}
