/*
 * Completion action for the reboot request. It sets rebootResult to true and logs the success at
 * info level.
 */
package app.zalvarix;

import io.reactivex.rxjava3.functions.Action;

import timber.log.Timber;

public final class RebootSuccessAction implements Action {
    public final RebootViewModel viewModel;

    public RebootSuccessAction(RebootViewModel rebootViewModel) {
        this.viewModel = rebootViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // The true value is what makes RebootResultObserver finish with RESULT_OK.
        this.viewModel.rebootResult.setValue(Boolean.TRUE);
        Timber.i("Reboot successful", new Object[0]);
    }
}
