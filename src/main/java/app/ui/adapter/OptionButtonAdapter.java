/*
 * Shows ValueEntry rows as radio buttons whose availability depends on a threshold. applyThreshold
 * compares each entry's count with the argument, sets the entry's scale to 0.3 or 1.0, and
 * requests a full refresh. onBindViewHolder then uses that scale as the alpha of the radio and the
 * label, and enables the radio only at full scale. Taps on the row and on the radio go to a
 * LaserPowerClickListener built around the holder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.sensor.ValueEntry;

import java.util.List;

public class OptionButtonAdapter extends RecyclerView.Adapter<OptionButtonAdapter.OptionButtonHolder> {

    public interface OptionButtonListener {
        void onSelected(int position);
    }

    public final Context context;
    public final OptionButtonListener listener;
    public final List<ValueEntry> items;

    public final int layoutId;
    public int threshold;
    /**
     * -1 matches no position, so no radio starts checked.
     */
    public int selectedPosition = -1;

    public OptionButtonAdapter(Context context, List<ValueEntry> items, int layoutId,
                               OptionButtonListener listener) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OptionButtonHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedPosition);
        holder.titleView.setText(items.get(position).label);

        // Every bind sets both alpha and enabled state, because a recycled holder would otherwise
        // keep the previous entry's look.
        holder.radioButton.setAlpha(items.get(position).scale);
        holder.titleView.setAlpha(items.get(position).scale);

        // The exact comparison holds because applyThreshold assigns exactly 1.0f. Any other scale
        // leaves the radio disabled.
        if(items.get(position).scale == 1.0f) {
            holder.radioButton.setEnabled(true);
            holder.radioButton.setClickable(true);
        } else {
            holder.radioButton.setEnabled(false);
            holder.radioButton.setClickable(false);
        }
    }

    @NonNull
    @Override
    public OptionButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new OptionButtonHolder(view);
    }

    public class OptionButtonHolder extends RecyclerView.ViewHolder {

        public final OptionButtonAdapter adapter = OptionButtonAdapter.this;

        public TextView titleView;
        public RadioButton radioButton;

        public OptionButtonHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.brivano.loadsensing.app.gteclink.R.id.text);
            radioButton = itemView.findViewById(com.brivano.loadsensing.app.gteclink.R.id.radio);

            // The same listener instance is attached to the row and to the radio, so both taps
            // take one path.
            LaserPowerClickListener listener = new LaserPowerClickListener(this);
            itemView.setOnClickListener(listener);
            radioButton.setOnClickListener(listener);
        }
    }

    /**
     * Updates the shared entries in place. With an argument of 5, an entry with count 3 gets scale
     * 0.3 and is dimmed and disabled; entries with count 5 or 8 get 1.0 and stay enabled.
     * notifyDataSetChanged runs once per entry, so an empty list requests no refresh.
     */
    public void applyThreshold(int i) {
        for (ValueEntry it : items) {
            if (it.count < i) {
                it.scale = 0.3f;
            } else {
                it.scale = 1.0f;
            }

            notifyDataSetChanged();
        }
    }


}
