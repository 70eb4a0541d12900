/*
 * Lists laser tilt sensors by name, with an on or off status taken from each item's laserEnabled
 * flag. Every item in the list must be a LaserTil90Config. A tap on a row forwards that config to
 * the listener as a SensorConfigObserver.
 */
package app.ui.adapters.binarystatus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;

import app.model.sensor.SensorConfig2;
import app.config.laser.LaserTil90Config;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.sensorsettings.config.SensorConfigObserver;

import java.util.List;

public class BinaryAdapter extends SensorOptionAdapter {

    /**
     * Constructor.
     *
     * @param context  activity context.
     * @param items    associated sensor list.
     * @param listener associated listener.
     */
    public BinaryAdapter(Context context, List<SensorConfig2> items, SensorListener listener) {
        super(context, items, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SensorOptionHolder sensorOptionHolder = (SensorOptionHolder) holder;

        LaserTil90Config laser = (LaserTil90Config) sensors.get(position);

        sensorOptionHolder.binding.name.setText(laser.name);

        // laserEnabled is a primitive boolean, so unlike the nullable flags in the other adapters,
        // a status line is always written.
        boolean isOn = laser.laserEnabled;

        StringBuilder statusSb = new StringBuilder(context.getString(R.string.status));
        statusSb.append(": ");
        if (isOn) statusSb.append(context.getString(R.string.on));
        else statusSb.append(context.getString(R.string.off));
        // The text is the status label, ": ", then the on or off label, with no further detail.
        sensorOptionHolder.binding.status.setText(statusSb.toString());

        // The lambda captures this row's laser config, so a recycled holder always reports the
        // config it was last bound to.
        sensorOptionHolder.binding.container.setOnClickListener(v -> ((SensorConfigObserver) listener).onConfigChanged(laser));
    }
}
