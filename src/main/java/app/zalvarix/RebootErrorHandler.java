/*
 * Error consumer for the reboot request. It sets rebootResult to false and logs the throwable,
 * joined with a fixed text, as an error.
 */
package app.zalvarix;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class RebootErrorHandler implements Consumer {
    public final RebootViewModel viewModel;

    public RebootErrorHandler(RebootViewModel rebootViewModel) {
        this.viewModel = rebootViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        RebootViewModel rebootViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        // The false result is what makes RebootResultObserver finish with RESULT_CANCELED.
        rebootViewModel.rebootResult.setValue(Boolean.FALSE);
        Timber.e(th + " reboot failed", new Object[0]);
    }
}
