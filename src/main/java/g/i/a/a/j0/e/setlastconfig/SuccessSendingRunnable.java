/*
 * Completion callback of the whole sendConfig chain. It posts SUCCESS_SENDING_CONFIG to
 * resultState on the main thread, which makes ResultStateObserver finish the screen.
 */
package g.i.a.a.j0.e.setlastconfig;

import io.reactivex.rxjava3.functions.Action;

public final class SuccessSendingRunnable implements Action {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final void run() {
        viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.SUCCESS_SENDING_CONFIG);
    }

    public SuccessSendingRunnable(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
