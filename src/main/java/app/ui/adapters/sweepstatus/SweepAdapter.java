/*
 * Lists sensors by name and shows a sweep status only for vibrating wire configs. The list may mix
 * item types, as long as each is a NamedSensorConfig. Only VwConfig items with a non-null enabled
 * flag get status text. Every other row has its status cleared. A tap passes the row's config to
 * the listener, cast to SensorConfigObserver.
 */
package app.ui.adapters.sweepstatus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.config.vw.VwConfig;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.sensorsettings.config.SensorConfigObserver;

import java.util.List;

public class SweepAdapter extends SensorOptionAdapter {

    /**
     * Constructor.
     *
     * @param context  activity context.
     * @param items    associated sensor list.
     * @param listener associated listener.
     */
    public SweepAdapter(Context context, List<SensorConfig2> items, SensorListener listener) {
        super(context, items, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SensorOptionHolder sensorOptionHolder = (SensorOptionHolder) holder;

        NamedSensorConfig sensor = (NamedSensorConfig) sensors.get(position);

        sensorOptionHolder.binding.name.setText(sensor.name);
        // The status is cleared before the type check, because only the VwConfig branch writes it.
        // Without this, a recycled holder would keep the previous row's text.
        sensorOptionHolder.binding.status.setText("");

        // The instanceof guard lets non-VwConfig items be shown with a name only, rather than
        // failing on a cast.
        if (sensor instanceof VwConfig) {
            VwConfig vw = (VwConfig) sensor;
            Boolean enabled = vw.enabled;
            if (enabled != null) {
                StringBuilder statusSb = new StringBuilder(context.getString(R.string.status));
                statusSb.append(": ");
                if (enabled) {
                    // An enabled sensor reads as the status label, ": ", the on label, ", ", the
                    // sweep label, ": ", then the label of vw.sweep.
                    statusSb
                            .append(context.getString(R.string.on))
                            .append(", ")
                            .append(context.getString(R.string.sweep))
                            .append(": ")
                            .append(vw.sweep.getLabel());
                } else
                    statusSb.append(context.getString(R.string.off));
                sensorOptionHolder.binding.status.setText(statusSb.toString());
            }
        }

        // Any row, including one with an empty status, can be tapped to open its config.
        sensorOptionHolder.binding.container.setOnClickListener(v -> ((SensorConfigObserver) listener).onConfigChanged(sensor));
    }
}
