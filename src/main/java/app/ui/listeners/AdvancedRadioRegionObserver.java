/*
 * Reacts to a change of radio region on the advanced radio screen. Pending options are saved
 * first. The new region is then recorded on the fragment. If the node's sensor or config name has
 * radio limitations, the view model's current values are copied onto the fragment.
 * updateRegionConfig is then called with those limits merged over the current values.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

public final class AdvancedRadioRegionObserver implements Observer {
    public final AdvancedRadioOptionsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AdvancedRadioOptionsFragment advancedRadioOptionsFragment = this.fragment;
        RadioRegionsConfigs.RadioRegion radioRegion = (RadioRegionsConfigs.RadioRegion) obj;
        // The save runs before the fragment's radioRegion is replaced. The flag is cleared
        // afterwards so the same changes are not saved twice.
        if (advancedRadioOptionsFragment.hasPendingChanges) {
            advancedRadioOptionsFragment.saveRadioOptions();
            advancedRadioOptionsFragment.hasPendingChanges = false;
        }
        advancedRadioOptionsFragment.radioRegion = radioRegion;
        // Digital sensor configs get their limitation by sensor type and all other configs by
        // configName. A null result skips the update below.
        RadioConfig.RadioConfigLimitation forSensorType = advancedRadioOptionsFragment.nodeConfig.getSensorConfig() instanceof DigSensorConfig ? RadioConfig.RadioConfigLimitation.fromSensorType(((DigSensorConfig) advancedRadioOptionsFragment.nodeConfig.getSensorConfig()).getTypeOfSensor()) : RadioConfig.RadioConfigLimitation.fromConfigName(advancedRadioOptionsFragment.nodeConfig.configName);
        if (forSensorType != null && advancedRadioOptionsFragment.radioRegion != null) {
            // Marks changes as pending, so the next region change saves them before switching.
            advancedRadioOptionsFragment.hasPendingChanges = true;
            // These view model values are copied onto the fragment before updateRegionConfig
            // replaces them.
            advancedRadioOptionsFragment.channelIndex = advancedRadioOptionsFragment.viewModel.getMinSf();
            advancedRadioOptionsFragment.txPowerIndex = advancedRadioOptionsFragment.viewModel.getDefaultSf();
            advancedRadioOptionsFragment.spreadFactorIndex = advancedRadioOptionsFragment.viewModel.getMaxSf();
            advancedRadioOptionsFragment.adrEnabled = advancedRadioOptionsFragment.viewModel.isAdrConfigurable();
            advancedRadioOptionsFragment.etsiEnabled = advancedRadioOptionsFragment.viewModel.isEtsiConfigurable();
            advancedRadioOptionsFragment.dataRateIndex = Integer.parseInt(advancedRadioOptionsFragment.viewModel.getDefaultTxPower());
            // num stays null unless a region limitation matches the current region; if several
            // match, the last one wins. A null num falls back to the view model's default tx
            // power, parsed as an int.
            Integer num = null;
            if (!forSensorType.getRegionLimitations().isEmpty()) {
                for (int i = 0; i < forSensorType.getRegionLimitations().size(); i++) {
                    if (forSensorType.getRegionLimitations().get(i).getRegion() == advancedRadioOptionsFragment.radioRegion) {
                        num = forSensorType.getRegionLimitations().get(i).getDefaultTxPower();
                    }
                }
            }
            // Each limit replaces the view model value only when it is non-null. Example: a null
            // maxSpreadFactor with a view model max of 12 passes 12. ADR and ETSI are passed as
            // enabled only when both the limitation and the snapshot taken above allow them.
            advancedRadioOptionsFragment.viewModel.updateRegionConfig(advancedRadioOptionsFragment.radioRegion, forSensorType.getMinSf() != null ? forSensorType.getMinSf().intValue() : advancedRadioOptionsFragment.viewModel.getMinSf(), forSensorType.getMaxSpreadFactor() != null ? forSensorType.getMaxSpreadFactor().intValue() : advancedRadioOptionsFragment.viewModel.getMaxSf(), forSensorType.getDefaultSf() != null ? forSensorType.getDefaultSf().intValue() : advancedRadioOptionsFragment.viewModel.getDefaultSf(), forSensorType.isAdrConfigurable() && advancedRadioOptionsFragment.adrEnabled, forSensorType.isEtsiConfigurable() && advancedRadioOptionsFragment.etsiEnabled, num != null ? num.intValue() : Integer.parseInt(advancedRadioOptionsFragment.viewModel.getDefaultTxPower()));
        }
    }

    public AdvancedRadioRegionObserver(AdvancedRadioOptionsFragment advancedRadioOptionsFragment) {
        this.fragment = advancedRadioOptionsFragment;
    }
}
