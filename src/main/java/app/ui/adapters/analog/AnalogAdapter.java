/*
 * Shows one list row per analog sensor, with its name and a status line built from the sensor's
 * enabled flag and mode. Each row's config is read through two views of the same object,
 * NamedSensorConfig for name and flag and AnalogConfig for mode and input type. When the first
 * sensor in the list is in SIPI mode, later rows are greyed out. A tap on any row hands that row's
 * config to the listener, which must also be a SensorConfigObserver.
 */
package app.ui.adapters.analog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.config.analog.AnalogConfig;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.sensorsettings.config.SensorConfigObserver;

import java.util.List;

public class AnalogAdapter extends SensorOptionAdapter {

    /**
     * Constructor.
     *
     * @param context  activity context.
     * @param items    associated sensor list.
     * @param listener associated listener.
     */
    public AnalogAdapter(Context context, List<SensorConfig2> items, SensorListener listener) {
        super(context, items, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder must be a SensorOptionHolder made by the parent adapter; any other holder
        // type throws ClassCastException here.
        SensorOptionHolder sensorOptionHolder = (SensorOptionHolder) holder;

        NamedSensorConfig sensor = (NamedSensorConfig) sensors.get(position);

        sensorOptionHolder.binding.name.setText(sensor.name);

        Boolean enabled = sensor.enabled;
        // Each item must be both a NamedSensorConfig and an AnalogConfig, or one of the two casts
        // throws.
        AnalogConfig analog = (AnalogConfig) sensor;
        // Every bind resets the row to enabled first, so a recycled holder greyed out for an
        // earlier SIPI row does not stay greyed out.
        sensorOptionHolder.binding.container.setEnabled(true);

        // With a null flag, no status text is written in this method and the container stays
        // enabled.
        if (enabled != null) {
            StringBuilder statusSb = new StringBuilder(context.getString(R.string.status));
            statusSb.append(": ");
            if (enabled) {
                // In MODE_VOLT the text ends with the input type label. In any other mode it ends
                // with "SIPI " and the SIPI sensor type label.
                if (analog.mode.equals(AnalogNode.Mode.MODE_VOLT)) {
                    statusSb
                            .append(context.getString(R.string.on))
                            .append(", ")
                            .append(context.getString(R.string.analog_input_type))
                            .append(": ")
                            .append(analog.inputType.getLabel());
                } else
                    statusSb
                            .append(context.getString(R.string.on))
                            .append(", ")
                            .append(context.getString(R.string.analog_input_type))
                            .append(": SIPI ")
                            .append(analog.sipiSensorType.getLabel());
            } else
                statusSb.append(context.getString(R.string.off));
            // The check below runs only for rows with a non-null flag, and it always reads item
            // 0's mode, whatever row is being bound.
            sensorOptionHolder.binding.status.setText(statusSb.toString());

            //for SIPI only allow to set in sensor 0
            if (((AnalogConfig) sensors.get(0)).mode.equals(AnalogNode.Mode.MODE_SIPI) && position > 0) {
                //grey
                sensorOptionHolder.binding.container.setEnabled(false);
            }
        }

        // The listener is cast to SensorConfigObserver each time the row is tapped, so a listener
        // without that interface fails only on a click.
        sensorOptionHolder.binding.container.setOnClickListener(v -> ((SensorConfigObserver) listener).onConfigChanged(sensor));
    }
}
