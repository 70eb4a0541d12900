package app.ui.adapters.eventdetection;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;

import app.model.sensor.SensorConfig2;
import app.config.misc.ThresholdConfig;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.sensorsettings.config.SensorConfigObserver;

import java.util.List;

/**
 * Lists event-detection thresholds. Every item must be a ThresholdConfig, or binding a row throws
 * ClassCastException.
 */
public class EventAdapter extends SensorOptionAdapter {

    /**
     * Constructor.
     *
     * @param context  activity context.
     * @param items    associated sensor list.
     * @param listener associated listener.
     */
    public EventAdapter(Context context, List<SensorConfig2> items, SensorListener listener) {
        super(context, items, listener);
    }

    // ---------------------------------------------------------------------------------------------
    // RECYCLER VIEW
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SensorOptionHolder sensorOptionHolder = (SensorOptionHolder) holder;

        ThresholdConfig threshold = (ThresholdConfig) sensors.get(position);

        sensorOptionHolder.binding.name.setText(threshold.name);

        // The text is built as the event-detection label, ": ", then on or off. Only the
        // threshold's on/off flag (enabled2) picks between the last two.
        StringBuilder statusSb = new StringBuilder(context.getString(R.string.event_detection));
        statusSb.append(": ");
        if (threshold.enabled2) statusSb.append(context.getString(R.string.on));
        else statusSb.append(context.getString(R.string.off));
        sensorOptionHolder.binding.status.setText(statusSb.toString());

        // The listener is cast to SensorConfigObserver only when the row is tapped, so a listener
        // of another type fails on click, not at construction.
        sensorOptionHolder.binding.container.setOnClickListener(v -> ((SensorConfigObserver) listener).onConfigChanged(threshold));
    }
}
