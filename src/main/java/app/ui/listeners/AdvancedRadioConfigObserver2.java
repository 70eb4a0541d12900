/*
 * Fills the advanced radio options screen each time a default RadioConfig is published for the
 * region. It keeps that default on the fragment and picks the node's own config if one is
 * configured. It copies that config into SetupWizardViewModel only while the user has changed
 * nothing. It then sets every spinner and switch from the view model, falling back to defaults,
 * and shows or hides the frequency, ADR and ETSI sections. Listeners are attached after the
 * initial selections, and the save listener later reads the same view model fields back from these
 * widgets.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import java.util.Objects;

public final class AdvancedRadioConfigObserver2 implements Observer {
    public final AdvancedRadioOptionsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AdvancedRadioOptionsFragment advancedRadioOptionsFragment = this.fragment;
        RadioConfig radioConfig = (RadioConfig) obj;
        Objects.requireNonNull(advancedRadioOptionsFragment);
        timber.log.Timber.d("Set Default Radio: %s", radioConfig.toString());
        advancedRadioOptionsFragment.radioConfig = radioConfig;
        // The node's stored radio config takes precedence; the default just received is used only
        // when the node has nothing configured.
        RadioConfig radioConfig2 = advancedRadioOptionsFragment.nodeConfig.getRadioConfig();
        if (!radioConfig2.isConfigured()) {
            timber.log.Timber.d("Using default radio config: %s", advancedRadioOptionsFragment.radioConfig.toString());
            radioConfig2 = advancedRadioOptionsFragment.radioConfig;
        }
        // Stored values reach the view model only when a config exists, its region equals the
        // region chosen in the view model, and configChanged is false. Example: the stored config
        // is for one region and the user picked another, so the view model keeps its current
        // values.
        if (!(radioConfig2 == null || radioConfig2.getRegion() != advancedRadioOptionsFragment.viewModel.radioRegion || advancedRadioOptionsFragment.viewModel.configChanged.booleanValue())) {
            advancedRadioOptionsFragment.viewModel.minSfText = Integer.toString(radioConfig2.getMinSf());
            advancedRadioOptionsFragment.viewModel.txPowerText = Integer.toString(radioConfig2.getMaxSf());
            advancedRadioOptionsFragment.viewModel.adrEnabled = radioConfig2.isAdrEnabled();
            advancedRadioOptionsFragment.viewModel.etsiEnabled = radioConfig2.isEtsiEnabled();
            advancedRadioOptionsFragment.viewModel.txPower = radioConfig2.getTxPower();
        }
        // Called with the view model's min and max spread factor before the spinner position is
        // looked up in spreadFactorAdapter below.
        advancedRadioOptionsFragment.removeSpreadFactorEntries(advancedRadioOptionsFragment.viewModel.getMinSf(), advancedRadioOptionsFragment.viewModel.getMaxSf());
        // This one-element array is handed to RadioOptionsSpinnerListener as a mutable int slot
        // shared across its calls.
        int[] iArr = {0};
        String str = advancedRadioOptionsFragment.viewModel.minSfText;
        // minSfText is used only when it is set and not above the max spread factor; otherwise the
        // default spread factor is selected. Example: minSfText "12" with a max of 10 selects the
        // default instead.
        if (str != null && Integer.parseInt(str) <= advancedRadioOptionsFragment.viewModel.getMaxSf()) {
            advancedRadioOptionsFragment.binding.secondSpinner.setSelection(advancedRadioOptionsFragment.spreadFactorAdapter.getPosition(advancedRadioOptionsFragment.viewModel.minSfText));
        } else {
            advancedRadioOptionsFragment.binding.secondSpinner.setSelection(advancedRadioOptionsFragment.spreadFactorAdapter.getPosition(Integer.toString(advancedRadioOptionsFragment.viewModel.getDefaultSf())));
        }
        advancedRadioOptionsFragment.binding.secondSpinner.setOnItemSelectedListener(new RadioOptionsSpinnerListener(advancedRadioOptionsFragment, iArr));
        // A null frequency group list hides the first section and leaves firstSpinner without a
        // new adapter or listener.
        if (advancedRadioOptionsFragment.viewModel.getFreqGroups() != null) {
            advancedRadioOptionsFragment.binding.firstSection.setVisibility(View.VISIBLE);
            ArrayAdapter arrayAdapter = new ArrayAdapter(advancedRadioOptionsFragment.context, android.R.layout.simple_spinner_item, advancedRadioOptionsFragment.viewModel.getFreqGroups());
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            advancedRadioOptionsFragment.binding.firstSpinner.setAdapter(arrayAdapter);
            // txPower holds a position in the frequency group list, because the save listener
            // writes it from firstSpinner.getSelectedItemPosition. When it is unset, the region's
            // default index from RadioRegionsConfigs is selected.
            Integer num = advancedRadioOptionsFragment.viewModel.txPower;
            if (num != null) {
                advancedRadioOptionsFragment.binding.firstSpinner.setSelection(num.intValue());
            } else {
                advancedRadioOptionsFragment.binding.firstSpinner.setSelection(RadioRegionsConfigs.regionsMap.get(advancedRadioOptionsFragment.viewModel.radioRegion).freqConfiguration.getDefaultIdx());
            }
            advancedRadioOptionsFragment.binding.firstSpinner.setOnItemSelectedListener(new RadioOptionsSelectionListener(advancedRadioOptionsFragment));
        } else {
            advancedRadioOptionsFragment.binding.firstSection.setVisibility(View.GONE);
        }
        // A null txPowerText falls back to the position of the default tx power in txPowerAdapter.
        String str2 = advancedRadioOptionsFragment.viewModel.txPowerText;
        if (str2 != null) {
            advancedRadioOptionsFragment.binding.thirdSpinner.setSelection(advancedRadioOptionsFragment.txPowerAdapter.getPosition(str2));
        } else {
            advancedRadioOptionsFragment.binding.thirdSpinner.setSelection(advancedRadioOptionsFragment.txPowerAdapter.getPosition(advancedRadioOptionsFragment.viewModel.getDefaultTxPower()));
        }
        advancedRadioOptionsFragment.binding.thirdSpinner.setOnItemSelectedListener(new AdvancedRadioItemSelectedListener(advancedRadioOptionsFragment));
        // A stored ADR choice wins over the region default. Whenever ADR ends up on, tx power is
        // hidden and txPowerText reset to the default tx power, as the checked listener does.
        if (advancedRadioOptionsFragment.viewModel.isAdrConfigurable()) {
            advancedRadioOptionsFragment.binding.thirdSection.setVisibility(View.VISIBLE);
            advancedRadioOptionsFragment.binding.firstSwitch.setEnabled(true);
            Boolean bool = advancedRadioOptionsFragment.viewModel.adrEnabled;
            if (bool != null) {
                if (bool.booleanValue()) {
                    advancedRadioOptionsFragment.binding.secondSection.setVisibility(View.GONE);
                    advancedRadioOptionsFragment.viewModel.txPowerText = advancedRadioOptionsFragment.viewModel.getDefaultTxPower();
                }
                advancedRadioOptionsFragment.binding.firstSwitch.setChecked(advancedRadioOptionsFragment.viewModel.adrEnabled.booleanValue());
            } else {
                if (advancedRadioOptionsFragment.viewModel.isAdrDefault()) {
                    advancedRadioOptionsFragment.binding.secondSection.setVisibility(View.GONE);
                    advancedRadioOptionsFragment.viewModel.txPowerText = advancedRadioOptionsFragment.viewModel.getDefaultTxPower();
                }
                advancedRadioOptionsFragment.binding.firstSwitch.setChecked(advancedRadioOptionsFragment.viewModel.isAdrDefault());
            }
            advancedRadioOptionsFragment.binding.firstSwitch.setOnCheckedChangeListener(new AdvancedRadioCheckedListener(advancedRadioOptionsFragment));
        } else {
            // When ADR is not configurable the switch is only disabled; its checked state and the
            // other sections are left as they are.
            advancedRadioOptionsFragment.binding.firstSwitch.setEnabled(false);
        }
        if (advancedRadioOptionsFragment.viewModel.isEtsiConfigurable()) {
            advancedRadioOptionsFragment.binding.fourthSection.setVisibility(View.VISIBLE);
            // A stored ETSI choice wins; otherwise the region's ETSI default is used. setChecked
            // runs before AdvancedRadioCheckListener is attached, so this initial state does not
            // reach that listener.
            advancedRadioOptionsFragment.binding.secondSwitch.setChecked(advancedRadioOptionsFragment.viewModel.etsiEnabled != null ? advancedRadioOptionsFragment.viewModel.etsiEnabled.booleanValue() : RadioRegionsConfigs.regionsMap.get(advancedRadioOptionsFragment.viewModel.radioRegion).etsiConfiguration.defaultValue);
            advancedRadioOptionsFragment.binding.secondSwitch.setOnCheckedChangeListener(new AdvancedRadioCheckListener(advancedRadioOptionsFragment));
            return;
        }
        advancedRadioOptionsFragment.binding.fourthSection.setVisibility(View.GONE);
    }

    public AdvancedRadioConfigObserver2(AdvancedRadioOptionsFragment advancedRadioOptionsFragment) {
        this.fragment = advancedRadioOptionsFragment;
    }
}
