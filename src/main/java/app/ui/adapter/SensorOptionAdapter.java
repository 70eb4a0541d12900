/*
 * An abstract base adapter for sensor configuration rows. It keeps the context, the listener and
 * the list of configs by reference and reports the item count. It builds every row from
 * item_sensor_option into a TwoSectionBinding held by a SensorOptionHolder. Binding is left to
 * subclasses, because RecyclerView.Adapter declares onBindViewHolder abstract. SensorOptionFactory
 * lets callers create a concrete subclass from the same three constructor arguments.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TwoSectionBinding;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.SensorConfig2;

import java.util.List;

public abstract class SensorOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SensorOptionFactory {
        SensorOptionAdapter create(Context context, List<SensorConfig2> sensors, SensorListener listener);
    }

    public interface SensorListener {
        void onConfigChanged(app.model.sensor.NamedSensorConfig config);
    }

    public final Context context;
    public final SensorListener listener;
    public final List<SensorConfig2> sensors;

    public SensorOptionAdapter(Context context, List<SensorConfig2> configs, SensorListener listener) {
        this.context = context;
        this.sensors = configs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sensors.size();
    }

    /**
     * Declared static, so a holder keeps no reference to an adapter and only carries its binding.
     */
    public static class SensorOptionHolder extends RecyclerView.ViewHolder {
        public final TwoSectionBinding binding;

        public SensorOptionHolder(final TwoSectionBinding b) {
            super(b.root);
            binding = b;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sensor_option, parent, false);
        // The root must be a LinearLayoutCompat. The same root object is passed to
        // TwoSectionBinding both as root and as layout.
        LinearLayoutCompat layout = (LinearLayoutCompat) view;
        // Bind the item views, failing with the id of the first missing one
        int missingId = R.id.tv_sensor_name;
        TextView nameView = view.findViewById(R.id.tv_sensor_name);
        if (nameView != null) {
            missingId = R.id.tv_sensor_switches;
            TextView switchesView = view.findViewById(R.id.tv_sensor_switches);
            if (switchesView != null) {
                TwoSectionBinding binding = new TwoSectionBinding((LinearLayoutCompat) view, layout, nameView, switchesView);
                return new SensorOptionHolder(binding);
            }
        }
        // missingId names the first view not found: tv_sensor_name if it is absent, otherwise
        // tv_sensor_switches.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
