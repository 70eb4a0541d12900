/*
 * Stores each posted address list on the RST fragment and as the configuration's channels. Both
 * fields hold the same list object, not a copy.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigRstConfigurationFragment;

import java.util.List;

public final class RstListObserver implements Observer {
    public final DigRstConfigurationFragment fragment;

    public RstListObserver(DigRstConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(Object obj) {
        final DigRstConfigurationFragment thiz = fragment;
        List list = (List) obj;
        thiz.addresses = list;
        thiz.sensorConfig.channels = list;
    }
}
