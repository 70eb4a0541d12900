/*
 * Shows each model string posted to the observed data in the configuration fragment's model text
 * view. The value is cast, so only strings may be posted.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigConfigurationFragment;

public final class ConfigTextObserver implements Observer {
    public final DigConfigurationFragment fragment;

    public ConfigTextObserver(DigConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(Object obj) {
        final DigConfigurationFragment thiz = fragment;
        String str = (String) obj;
        thiz.binding.tvModel.setText(str);
    }
}
