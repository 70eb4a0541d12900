/*
 * Applies a loaded ConfigBundle to the manufacturer list screen. It takes the "ConfigDig" entry as
 * the stored sensor config and derives a manufacturer name from it according to the sensor type.
 * It then looks that name up in manufacturerNames, ignoring case. A match selects the adapter
 * position, checks that row's radio button and posts a ScrollToChildRunnable.
 * showSensorSettingsLiveData is finally set to whether any match was found.
 */
package app.sensorsettings.dig.listeners;

import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigManufacturersListFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;

import app.model.sensor.ConfigBundle;
import app.config.dig.DigRstGeosenseConfig2;
import app.config.dig.DigSensorConfig2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ManufacturersLoadListener implements f.q.o_2 {
    public final DigManufacturersListFragment fragment;

    public ManufacturersLoadListener(DigManufacturersListFragment digManufacturersListFragment) {
        this.fragment = digManufacturersListFragment;
    }

    @Override
    public final void c(Object obj) {
        String str;
        DigManufacturersListFragment digManufacturersListFragment = this.fragment;
        ConfigBundle configBundle = (ConfigBundle) obj;
        Objects.requireNonNull(digManufacturersListFragment);
        // The cast expects the "ConfigDig" value to be a DigSensorConfig2; a null value takes the
        // else branch with an empty name.
        digManufacturersListFragment.sensorConfig = (DigSensorConfig2) configBundle.configs.get("ConfigDig");
        if (digManufacturersListFragment.sensorConfig != null) {
            DigNode.TypeOfSensor sensorType2 = digManufacturersListFragment.sensorConfig.sensorType;
            if (sensorType2 == DigNode.TypeOfSensor.GMM) {
                // For GMM sensors the config's count selects the base configuration, so a count of
                // 3 takes the manufacturer of base config 3.
                str = digManufacturersListFragment.modbusCfgsManager.getBaseConfig(digManufacturersListFragment.sensorConfig.getCount().intValue()).getSensorManufacturer();
            } else if (sensorType2 == DigNode.TypeOfSensor.GEOSENSE_RST_ASCII) {
                // The RST protocol maps to the RST manufacturer string; any other protocol maps to
                // the Geosense one.
                str = ((DigRstGeosenseConfig2) digManufacturersListFragment.sensorConfig).stringProtocol == DigRstGeosenseConfig.StringProtocol.RST ? App.resources.getString(R.string.manufacturer_rst) : App.resources.getString(R.string.manufacturer_geosense);
            } else {
                // All other sensor types use the config's serial number as the name to look up.
                str = digManufacturersListFragment.sensorConfig.serialNumber;
            }
            // Keep-screen-on is requested only when a stored config exists.
            digManufacturersListFragment.viewModel.setKeepScreenOn(true);
        } else {
            str = "";
        }
        // Select and scroll to the manufacturer matching the stored configuration
        AtomicInteger atomicInteger = new AtomicInteger(-1);
        // Holder passed to ScrollToChildRunnable together with the scroll view; it stays -1 when
        // no name matches.
        NestedScrollView nestedScrollView = (NestedScrollView) digManufacturersListFragment.hostActivity.findViewById(R.id.nsv_axis_configuration);
        for (int i2 = 0; i2 < digManufacturersListFragment.manufacturerNames.size(); i2++) {
            // Only the first case-insensitive match is used, because the loop stops there.
            if (str.equalsIgnoreCase(digManufacturersListFragment.manufacturerNames.get(i2))) {
                atomicInteger.set(i2);
                digManufacturersListFragment.manufacturerAdapter.selectedPosition = i2;
                digManufacturersListFragment.binding.resources.post(new ScrollToChildRunnable(digManufacturersListFragment, atomicInteger, nestedScrollView));
                break;
            }
        }
        // The radio button is checked only when the container returns a child for the chosen
        // index.
        if (digManufacturersListFragment.binding.resources.getChildAt(atomicInteger.get()) != null) {
            ((RadioButton) digManufacturersListFragment.binding.resources.getChildAt(atomicInteger.get()).findViewById(R.id.radioManufacturer)).setChecked(true);
        }
        if (atomicInteger.get() == -1) {
            digManufacturersListFragment.viewModel.showSensorSettingsLiveData.setValue(Boolean.FALSE);
        } else {
            digManufacturersListFragment.viewModel.showSensorSettingsLiveData.setValue(Boolean.TRUE);
        }
    }
}
