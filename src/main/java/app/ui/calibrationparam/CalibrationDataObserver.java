/*
 * Rebuilds the calibration parameters screen from each received message. It clears the activity's
 * parameter list and picks the message type from the ordinal of App.nodeType. It then shows the
 * calibration time formatted with CalibrationViewModel.MAPPER and fills the list with per-axis
 * groups. Finally it reattaches the adapter with a grid whose column count equals the number of
 * groups.
 */
package app.ui.calibrationparam;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.calibrationparam.CalibrationParametersActivity;

import f.q.o_2;

import app.dig.message.Inc15CalibrationMessage;
import app.dig.message.Inc360CalibrationMessage;
import app.dig.message.OutMessage;
import app.i18n.Strings;

/**
 * Observes data flow to update UI with current calibration parameters.
 */
public final class CalibrationDataObserver implements o_2 {

    public final CalibrationParametersActivity activity;

    public CalibrationDataObserver(final CalibrationParametersActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void c(final Object o) {
        final OutMessage message = (OutMessage) o;
        // Cleared first so groups from an earlier message never pile up with the new ones.
        activity.parameterItems.clear();

        switch (App.nodeType.ordinal()) {
            // Inc15 nodes
            case 2:

                // The cast relies on the message type matching the node type; a mismatch throws
                // ClassCastException.
                final Inc15CalibrationMessage i15message = (Inc15CalibrationMessage) message;
                activity.binding.tvCalibrationDate.setText(CalibrationViewModel.MAPPER.format(i15message.getCalTimeUTC()));

                // The eight looked-up strings are handed over as map keys, axis A then axis B,
                // coefficients A to D each; Inc15AxisSeries turns them into two groups.
                activity.parameterItems.addAll(new Inc15AxisSeries(i15message.getCalParameters(),
                        Strings.getInstance().getString("inc15_label_axis_a_coef_a"),
                        Strings.getInstance().getString("inc15_label_axis_a_coef_b"),
                        Strings.getInstance().getString("inc15_label_axis_a_coef_c"),
                        Strings.getInstance().getString("inc15_label_axis_a_coef_d"),
                        Strings.getInstance().getString("inc15_label_axis_b_coef_a"),
                        Strings.getInstance().getString("inc15_label_axis_b_coef_b"),
                        Strings.getInstance().getString("inc15_label_axis_b_coef_c"),
                        Strings.getInstance().getString("inc15_label_axis_b_coef_d")));
                break;

            // Inc360, LaserTil90 and Inc360Alarm nodes
            case 4:
            case 5:
            case 6:

                final Inc360CalibrationMessage inc360message = (Inc360CalibrationMessage) message;
                activity.binding.tvCalibrationDate.setText(CalibrationViewModel.MAPPER.format(inc360message.calTimeUTC));

                activity.parameterItems.addAll(new Inc360AxisSeries(inc360message.calibrationParams));
                break;
        }

        activity.binding.rvCalibrationParameters.setAdapter(activity.parametersAdapter);
        // Span count equals the list size, so each axis group gets its own column: two for Inc15
        // and three for ordinals 4 to 6.
        activity.binding.rvCalibrationParameters.setLayoutManager(new GridLayoutManager(activity, activity.parameterItems.size()));
    }
}
