/*
 * Saves the advanced radio screen when clicked. It reads the spread factor, frequency group, tx
 * power, ADR and ETSI widgets into SetupWizardViewModel, then builds the radio config and logs the
 * chosen parameters. Finally it navigates on: to the network id step for sampling mode 1,
 * otherwise to cloud v2 or v1 login depending on whether a network token is required.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;
import app.setupwizard.handlers.SetupWizardViewModel;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import java.util.Objects;

import timber.log.Timber;

public final class AdvancedRadioSaveClickListener implements View.OnClickListener {
    public final AdvancedRadioOptionsFragment fragment;

    @Override
    public final void onClick(View view) {
        AdvancedRadioOptionsFragment advancedRadioOptionsFragment = this.fragment;
        // Spinner items are strings, so minSfText holds the selected spread factor as text, for
        // example "9".
        advancedRadioOptionsFragment.viewModel.minSfText = advancedRadioOptionsFragment.binding.secondSpinner.getSelectedItem().toString();
        // firstSpinner's position is stored only when the region has frequency groups, the same
        // case in which AdvancedRadioConfigObserver2 shows that spinner. Otherwise txPower keeps
        // its earlier value.
        if (advancedRadioOptionsFragment.viewModel.getFreqGroups() != null) {
            advancedRadioOptionsFragment.viewModel.txPower = advancedRadioOptionsFragment.binding.firstSpinner.getSelectedItemPosition();
        }
        SetupWizardViewModel radioSetupViewModel = advancedRadioOptionsFragment.viewModel;
        // When ADR is configurable, txPowerText keeps whatever the ADR handling left in it;
        // otherwise it takes the tx power spinner text.
        radioSetupViewModel.txPowerText = radioSetupViewModel.isAdrConfigurable() ? advancedRadioOptionsFragment.viewModel.txPowerText : advancedRadioOptionsFragment.binding.thirdSpinner.getSelectedItem().toString();
        // adrEnabled always takes the switch state, even while the switch is disabled because ADR
        // is not configurable.
        advancedRadioOptionsFragment.viewModel.adrEnabled = Boolean.valueOf(advancedRadioOptionsFragment.binding.firstSwitch.isChecked());
        SetupWizardViewModel radioSetupViewModel2 = advancedRadioOptionsFragment.viewModel;
        Boolean etsiEnabled;
        // ETSI becomes null, not false, when it is not configurable, so no ETSI choice is
        // recorded.
        if (radioSetupViewModel2.isEtsiConfigurable()) {
            etsiEnabled = Boolean.valueOf(advancedRadioOptionsFragment.binding.secondSwitch.isChecked());
        } else {
            etsiEnabled = null;
        }
        radioSetupViewModel2.etsiEnabled = etsiEnabled;
        // buildRadioConfig runs only after every field above is written, so it sees this screen's
        // values.
        radioSetupViewModel2.buildRadioConfig();
        SetupWizardViewModel radioSetupViewModel3 = advancedRadioOptionsFragment.viewModel;
        Objects.requireNonNull(radioSetupViewModel3);
        Timber.i("Selected parameters after advanced radio are:", new Object[0]);
        Timber.d("Default TxPower %s", radioSetupViewModel3.getDefaultTxPower());
        Timber.i("TxPower %s", radioSetupViewModel3.txPowerText);
        Timber.i("SpreadFactor %s", radioSetupViewModel3.minSfText);
        Timber.d("Max SpreadFactor %s", radioSetupViewModel3.getMaxSf());
        Timber.i("Adr selected is %s", radioSetupViewModel3.adrEnabled);
        Timber.d("Adr by default was %s", radioSetupViewModel3.isAdrDefault());
        Timber.d("Adr is configurable %s", radioSetupViewModel3.isAdrConfigurable());
        Timber.i("Etsi selected is %s", radioSetupViewModel3.etsiEnabled);
        Timber.d("Etsi by default was %s", Boolean.valueOf(RadioRegionsConfigs.regionsMap.get(radioSetupViewModel3.radioRegion).etsiConfiguration.defaultValue));
        Timber.d("Etsi is configurable %s", radioSetupViewModel3.isEtsiConfigurable());
        // The routing depends on samplingMode first and isNetworkTokenRequired second; each target
        // is passed as an action id to listener.f.
        if (advancedRadioOptionsFragment.viewModel.samplingMode == 1) {
            advancedRadioOptionsFragment.listener.f(R.id.action_advancedRadioOptionsFragment_to_networkIdFragment);
        } else if (advancedRadioOptionsFragment.viewModel.isNetworkTokenRequired) {
            advancedRadioOptionsFragment.listener.f(R.id.action_advancedRadioOptionsFragment_to_cloudV2LoginFragment);
        } else {
            advancedRadioOptionsFragment.listener.f(R.id.action_advancedRadioOptionsFragment_to_cloudV1LoginFragment);
        }
    }

    public AdvancedRadioSaveClickListener(AdvancedRadioOptionsFragment advancedRadioOptionsFragment) {
        this.fragment = advancedRadioOptionsFragment;
    }
}
