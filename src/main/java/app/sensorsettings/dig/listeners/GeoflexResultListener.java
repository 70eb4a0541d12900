/*
 * Applies the outcome of a Geoflex autosetup run to its fragment. A null message only dismisses
 * autosetupDialog. A successful message that carries a count rebuilds the address list, and every
 * non-null message ends with onAutosetupFinished and an error-level Timber log of the text for its
 * status code, whether or not it succeeded.
 */
package app.sensorsettings.dig.listeners;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.dig.message.DigSensorStatusMessage;

import java.util.Objects;

import timber.log.Timber;

public final class GeoflexResultListener implements f.q.o_2 {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexResultListener(DigGeoflexConfigurationFragment digGeoflexConfigurationFragment) {
        this.fragment = digGeoflexConfigurationFragment;
    }

    @Override
    public final void c(Object obj) {
        DigGeoflexConfigurationFragment digGeoflexConfigurationFragment = this.fragment;
        DigSensorStatusMessage digSensorStatusMessage = (DigSensorStatusMessage) obj;
        DigNode.TypeOfSensor typeOfSensor = DigGeoflexConfigurationFragment.typeOfSensor;
        Objects.requireNonNull(digGeoflexConfigurationFragment);
        // No result: the dialog is dismissed, but onAutosetupFinished is not called and nothing is
        // logged.
        if (digSensorStatusMessage == null) {
            digGeoflexConfigurationFragment.autosetupDialog.dismiss();
        } else {
            if (digSensorStatusMessage.success) {
                Integer num = digSensorStatusMessage.firstValue;
                // Success without a count keeps the current addresses and still reports success.
                if (num != null) {
                    // Rebuild the address list as 1..count
                    digGeoflexConfigurationFragment.addressCount = num;
                    digGeoflexConfigurationFragment.addresses.clear();
                    // A count of 4 gives [1, 2, 3, 4]; a count of 0 or less leaves the list empty.
                    for (int i2 = 1; i2 <= num.intValue(); i2++) {
                        digGeoflexConfigurationFragment.addresses.add(Integer.valueOf(i2));
                    }
                    // channels and addresses now refer to the same list object, so later changes
                    // to one show in the other.
                    digGeoflexConfigurationFragment.sensorConfig.channels = digGeoflexConfigurationFragment.addresses;
                    digGeoflexConfigurationFragment.showAddressesList();
                }
                digGeoflexConfigurationFragment.onAutosetupFinished(digSensorStatusMessage.success);
            } else {
                digGeoflexConfigurationFragment.onAutosetupFinished(false);
            }
            Timber.e(DigSensorStatusMessage.GeoflexResultCode.fromCode(digSensorStatusMessage.status).message, new Object[0]);
        }
    }
}
