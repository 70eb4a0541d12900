/*
 * Converts each model name posted to the observed data into a GeoflexModel value through
 * fromModel. It stores the result on the fragment's sensor configuration, so the model picked on
 * screen is the one saved with it.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigGeoFlexConfig;

public final class GeoflexModelObserver implements Observer {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexModelObserver(DigGeoflexConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final DigGeoflexConfigurationFragment thiz = fragment;
        String model = (String) obj;
        thiz.sensorConfig.model = DigGeoFlexConfig.GeoflexModel.fromModel(model);
    }
}
