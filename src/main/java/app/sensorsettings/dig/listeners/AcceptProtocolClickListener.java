/*
 * Switches the protocol confirmation dialog into a waiting state and sends the chosen measurand
 * protocol to the node as a custom command. ProtocolSetupClickListener builds that dialog and
 * attaches this listener as its accept action.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;
import app.radio.message.SensorModeMessage;

public final class AcceptProtocolClickListener implements View.OnClickListener {
    public final DigMeasurandConfigurationFragment fragment;

    public AcceptProtocolClickListener(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        final DigMeasurandConfigurationFragment thiz = fragment;
        // Shows the spinner and hides both buttons, so the dialog cannot be accepted or cancelled
        // again while the command runs.
        thiz.resultDialog.binding.pbLoading.setVisibility(View.VISIBLE);
        thiz.resultDialog.setTitleRes(R.string.please_wait_this_process_might_take_a_while);
        thiz.resultDialog.setNegativeButtonVisible(false);
        thiz.resultDialog.setPositiveButtonVisible(false);
        // The sub-command code comes from measurandProtocol, which the LP and regular protocol
        // check listeners set.
        thiz.viewModel.sendCustomCommand(DigNode.TypeOfSensor.MEASURAND_SAAV, SensorModeMessage.SensorSubCommand.fromCode(thiz.measurandProtocol.getCode()));
    }
}
