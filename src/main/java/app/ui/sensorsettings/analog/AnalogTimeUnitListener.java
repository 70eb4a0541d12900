/*
 * Applies a warm-up time unit pick. The number in the warm-up field is read first. The label "s"
 * stores a SEC scale, dividing first by 1000 when the current unit is MS; any other label stores
 * an MS scale with the number unchanged. The loading flag is then set from hasValidConfig.
 */
package app.ui.sensorsettings.analog;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;

import app.config.analog.AnalogConfig;
import g.g.b.v.a;

import java.util.List;

public final class AnalogTimeUnitListener implements AdapterView.OnItemClickListener {
    public final AnalogChannelConfigurationFragment fragment;
    public final List<String> labels;

    public AnalogTimeUnitListener(AnalogChannelConfigurationFragment fragment, List<String> labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (fragment.config.enabled) {
            int time;
            try {
                time = Integer.parseInt(fragment.binding.tilWarmupTime.getEditText().getText().toString());
            } catch (NumberFormatException ignored) {
                // Empty or non-numeric text, such as "" or "12a", is taken as 0, so the unit
                // change still stores a scale.
                time = 0;
            }
            if (labels.get(position).equals("s")) {
                // A value in ms is converted, and integer division truncates: 1500 becomes 1 and
                // 999 becomes 0. The field text is rewritten to match the stored value.
                if (fragment.config.timing.unit == AnalogConfig.AnalogTimeUnit.MS) {
                    time /= 1_000;
                }
                fragment.binding.tilWarmupTime.getEditText().setText(String.valueOf(time));
                fragment.config.timing = new AnalogConfig.AnalogScale(AnalogConfig.AnalogTimeUnit.SEC, time);
            } else {
                // Nothing is converted in this direction: a field showing 2 in seconds becomes 2
                // ms, and the field text stays as it was.
                fragment.config.timing = new AnalogConfig.AnalogScale(AnalogConfig.AnalogTimeUnit.MS, time);
            }
        }
        a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
