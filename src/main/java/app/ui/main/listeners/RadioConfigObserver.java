/*
 * Handles a radio configuration delivered from the main view model. A configured radio launches
 * RalbeVanTestActivity for a result, passing the radio type and the view model's nodeNetworkId. An
 * unconfigured radio fills the activity's shared dialog with a radio-disabled message and Cancel
 * and Run Setup Wizard buttons, then shows it.
 */
package app.ui.main.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;
import com.brivano.ls.lib.config.radios.RadioConfig;

import app.core.di.AppNavigator;

public final class RadioConfigObserver implements Observer {

    public final MainActivity activity;

    public RadioConfigObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        RadioConfig config = (RadioConfig) o;
        if (config.isConfigured()) {
            AppNavigator navigator = activity.navigator;
            // KEY_RADIO_TYPE is 2 for the second radio type and 1 otherwise; for example, a config
            // with isCloudRadio true sends 2.
            int radioType = config.isCloudRadio() ? 2 : 1;
            long networkId = activity.viewModel.nodeNetworkId;
            Activity navigatorActivity = navigator.activity;
            Intent intent = new Intent(navigatorActivity, RalbeVanTestActivity.class);
            intent.putExtra("KEY_CALLING_ACTIVITY", 333);
            intent.putExtra("KEY_RADIO_TYPE", radioType);
            intent.putExtra("KEY_NODE_NETWORK_ID", networkId);
            // Because the activity is started for a result, request code 101 comes back to
            // navigatorActivity's onActivityResult, where the coverage test's result has to be
            // matched.
            navigatorActivity.startActivityForResult(intent, 101);
        } else {
            // The same dialog instance is reused, so each call overwrites its title, text and both
            // button listeners before showing it.
            activity.dialog.setTitleRes(R.string.radio_disabled);
            activity.dialog.setDescriptionRes(R.string.no_radio_settings_explanation);
            activity.dialog.setNegativeButton(R.string.cancel, new RadioDisabledCancelListener(activity));
            activity.dialog.setPositiveButton(R.string.run_setup_wizard, new RunSetupWizardListener(activity));
            activity.dialog.show();
        }
    }
}
