/*
 * Completion action that logs the view model's samplingRate as it stands when the action runs, so
 * it logs -1 if no rate was ever stored.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

public final class SamplingRateLogger implements Action {
    public final SetupWizardViewModel viewModel;

    public SamplingRateLogger(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void run() {
        Object[] args = {Integer.valueOf(this.viewModel.samplingRate)};
        timber.log.Timber.i("Sampling rate set: %s", args);
    }
}
