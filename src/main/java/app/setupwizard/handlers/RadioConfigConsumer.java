/*
 * Publishes each radio config from the stream to radioConfigLiveData with postValue, so it may run
 * off the main thread; if several posts come before delivery, observers get only the latest.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.config.radios.RadioConfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class RadioConfigConsumer implements Consumer {
    public final SetupWizardViewModel viewModel;

    public RadioConfigConsumer(SetupWizardViewModel setupWizardViewModel) {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SetupWizardViewModel setupWizardViewModel = this.viewModel;
        setupWizardViewModel.radioConfigLiveData.postValue((RadioConfig) obj);
    }
}
