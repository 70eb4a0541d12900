/*
 * Shows one list row per analog input, built from the same item read both as a NamedSensorConfig
 * and as a PicoConfig2. The status text reads on with the input type label, or off, or is empty
 * when the enabled flag is null. Unlike the SIPI-aware analog rows, no row is ever greyed out
 * here. A tap passes the row's config to the listener, cast to SensorConfigObserver.
 */
package app.ui.adapters.analogstatus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.config.pico.PicoConfig2;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.sensorsettings.config.SensorConfigObserver;

import java.util.List;

public class AnalogStatusAdapter extends SensorOptionAdapter {

    /**
     * Constructor.
     *
     * @param context  activity context.
     * @param items    associated sensor list.
     * @param listener associated listener.
     */
    public AnalogStatusAdapter(Context context, List<SensorConfig2> items, SensorListener listener) {
        super(context, items, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SensorOptionHolder sensorOptionHolder = (SensorOptionHolder) holder;

        NamedSensorConfig sensor = (NamedSensorConfig) sensors.get(position);

        sensorOptionHolder.binding.name.setText(sensor.name);

        Boolean enabled = sensor.enabled;
        // Each item must also be a PicoConfig2, since its inputType supplies the label shown when
        // the sensor is on.
        PicoConfig2 pico = (PicoConfig2) sensor;

        // With a null enabled flag, the status text of this row is cleared.
        if (enabled != null) {
            StringBuilder statusSb = new StringBuilder(context.getString(R.string.status));
            statusSb.append(": ");
            if (enabled) {
                // For an enabled sensor the text becomes the status label, ": ", the on label, ",
                // ", the analog input type label, ": ", then the input type label.
                statusSb
                        .append(context.getString(R.string.on))
                        .append(", ")
                        .append(context.getString(R.string.analog_input_type))
                        .append(": ")
                        .append(pico.inputType.getLabel());
            } else
                statusSb.append(context.getString(R.string.off));
            sensorOptionHolder.binding.status.setText(statusSb.toString());
        } else {
            sensorOptionHolder.binding.status.setText("");
        }

        // Setting the listener on every bind replaces the one left by an earlier row on a recycled
        // holder.
        sensorOptionHolder.binding.container.setOnClickListener(v -> ((SensorConfigObserver) listener).onConfigChanged(sensor));
    }
}
