/*
 * Stores each posted address list on the legacy fragment and as its configuration's channels, and
 * records how many addresses there are.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoLegacyConfigurationFragment;

import java.util.List;

public final class SisgeoLegacyListObserver implements Observer {
    public final DigSisgeoLegacyConfigurationFragment fragment;

    public SisgeoLegacyListObserver(DigSisgeoLegacyConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final DigSisgeoLegacyConfigurationFragment thiz = fragment;
        List list = (List) obj;
        thiz.addressesList = list;
        thiz.sisgeoConfig.channels = list;
        // fourthSetting follows the list length: three addresses store 3, and an empty list stores
        // 0.
        thiz.sisgeoConfig.fourthSetting = list.size();
    }
}
