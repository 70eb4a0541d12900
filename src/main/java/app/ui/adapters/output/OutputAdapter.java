/*
 * Lists dynamic output parameters by name, each with a status of configured or not configured.
 * Every item must be a DynamicOutputParameter. A row counts as configured whenever its
 * outputParameter is anything other than NO_OUTPUT. A tap passes the row's parameter to the
 * listener, cast to SensorConfigObserver.
 */
package app.ui.adapters.output;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.model.sensor.SensorConfig2;
import app.model.dynamic.DynamicOutputParameter;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.sensorsettings.config.SensorConfigObserver;

import java.util.List;

public class OutputAdapter extends SensorOptionAdapter {

    /**
     * Constructor.
     *
     * @param context  activity context.
     * @param items    associated sensor list.
     * @param listener associated listener.
     */
    public OutputAdapter(Context context, List<SensorConfig2> items, SensorListener listener) {
        super(context, items, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SensorOptionHolder sensorOptionHolder = (SensorOptionHolder) holder;

        // This cast throws ClassCastException for any other SensorConfig2 type placed in the list.
        DynamicOutputParameter dig = (DynamicOutputParameter) sensors.get(position);

        sensorOptionHolder.binding.name.setText(dig.name);

        // The comparison is by reference with !=, which works for enum constants. A null
        // outputParameter also differs from NO_OUTPUT, so it counts as configured.
        boolean isOn =
                dig.outputParameter != DynamicConfig.OutputParameter.NO_OUTPUT;

        StringBuilder statusSb = new StringBuilder(context.getString(R.string.status));
        statusSb.append(": ");
        // For example, an item set to NO_OUTPUT shows the status label, ": ", then the
        // not_configured label.
        if (isOn) statusSb.append(context.getString(R.string.configured));
        else statusSb.append(context.getString(R.string.not_configured));
        sensorOptionHolder.binding.status.setText(statusSb.toString());

        // The click hands over the DynamicOutputParameter object itself, not a copy.
        sensorOptionHolder.binding.container.setOnClickListener(v -> ((SensorConfigObserver) listener).onConfigChanged(dig));
    }
}
