/*
 * Error callback for the minimum sampling rate request: clears the view model's progressValue by
 * setting it to null, then logs the error message; registrationResult is left unchanged.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.brivano.loadsensing.app.utils.Logger;

public final class MinSamplingRateErrorConsumer implements Consumer<Throwable> {
    
    public final SetupWizardViewModel viewModel;

    public MinSamplingRateErrorConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.progressValue.setValue(null);
        Logger.error("Error getting minimum sampling rate : %s", error.getMessage());
    }
}
