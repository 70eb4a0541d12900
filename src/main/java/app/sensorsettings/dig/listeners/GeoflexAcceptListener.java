/*
 * Runs when the Geoflex address autosetup confirmation is accepted. It turns that dialog into a
 * waiting state and sends the Geoflex custom command to the node.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;
import app.radio.message.SensorModeMessage;

public final class GeoflexAcceptListener implements View.OnClickListener {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexAcceptListener(DigGeoflexConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        final DigGeoflexConfigurationFragment thiz = fragment;
        // The spinner is on and both buttons are hidden, so the request cannot be sent twice from
        // the same dialog.
        thiz.autosetupDialog.binding.pbLoading.setVisibility(View.VISIBLE);
        thiz.autosetupDialog.setTitleRes(R.string.please_wait_this_process_might_take_a_while);
        thiz.autosetupDialog.setNegativeButtonVisible(false);
        thiz.autosetupDialog.setPositiveButtonVisible(false);
        // The sub-command code is fixed at 0 here, unlike the measurand flow, which uses the
        // selected protocol's code.
        thiz.viewModel.sendCustomCommand(DigNode.TypeOfSensor.DGSI_GEOFLEX, SensorModeMessage.SensorSubCommand.fromCode(0));
    }
}
