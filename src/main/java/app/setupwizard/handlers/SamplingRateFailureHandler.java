/*
 * Error consumer for the sampling-rate step. It logs the failure message and sets
 * FAILURE_SEND_NODE_SAMPLING_RATE on the view model's registrationResult, so its observers can
 * react.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class SamplingRateFailureHandler implements Consumer
{
    public final SetupWizardViewModel viewModel;

    public SamplingRateFailureHandler(SetupWizardViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object)
    {
        SetupWizardViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) object;
        Objects.requireNonNull(viewModel);
        // A null message is formatted as the text null rather than throwing.
        Object[] args = {error.getMessage()};
        timber.log.Timber.e("Error setting the sampling rate : %s", args);
        // setValue, unlike postValue, must run on the main thread.
        viewModel.registrationResult.setValue(SetupWizardViewModel.RegistrationResult.FAILURE_SEND_NODE_SAMPLING_RATE);
    }
}
