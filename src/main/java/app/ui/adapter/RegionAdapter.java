/*
 * Shows radio regions as selectable rows and greys out and disables inactive ones.
 * onBindViewHolder sets the title and description, then chooses the text color, the description's
 * visibility and the enabled state from the item's active flag. Finally it checks the radio when
 * the holder's adapter position equals selectedPosition. Each RegionHolder sends taps on the row
 * and on the radio to a RegionClickListener built around it. The region list is kept by reference.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.RadioRegionItem;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionHolder> {

    public interface RegionListener {
    }

    public Context context;
    public RegionListener listener;
    public List<RadioRegionItem> regions;

    public int layoutId;
    /**
     * -1 matches no position, so no region starts checked.
     */
    public int selectedPosition = -1;

    public RegionAdapter(Context context, List<RadioRegionItem> regions, int layoutId,
                         RegionListener listener) {
        this.context = context;
        this.regions = regions;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RegionHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedPosition);
        holder.titleView.setText(regions.get(position).title);
        holder.descriptionView.setText(regions.get(position).description);

        RadioRegionItem option = regions.get(position);
        holder.titleView.setText(option.title);
        holder.descriptionView.setText(option.description);

        // Both branches set every property because holders are recycled; otherwise a grey,
        // disabled row could carry its state into an active region bound later. An inactive region
        // gets deactivatedText color, a visible description and a disabled row and radio. An
        // active one gets black text and a hidden description.
        if (!option.active) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.deactivatedText));
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.deactivatedText));
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.itemView.setEnabled(false);
            holder.radioButton.setEnabled(false);
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            holder.descriptionView.setVisibility(View.GONE);
            holder.itemView.setEnabled(true);
            holder.radioButton.setEnabled(true);
        }

        // This decides the final checked state and uses the holder's adapter position, replacing
        // the value set from position at the start of the method.
        holder.radioButton.setChecked(selectedPosition == holder.getAdapterPosition());

    }


    @NonNull
    @Override
    public RegionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RegionHolder(view);
    }

    public class RegionHolder extends RecyclerView.ViewHolder {

        public final RegionAdapter adapter = RegionAdapter.this;

        public TextView titleView;
        public TextView descriptionView;
        public RadioButton radioButton;
        public RadioRegionsConfigs.RadioRegion region;

        public RegionHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.brivano.loadsensing.app.gteclink.R.id.text);
            radioButton = itemView.findViewById(com.brivano.loadsensing.app.gteclink.R.id.radio);
            // The layout must provide text, radio and text_explanation. A missing radio makes this
            // constructor throw NullPointerException when it attaches the listener.
            descriptionView = itemView.findViewById(R.id.text_explanation);

            RegionClickListener listener = new RegionClickListener(this);
            itemView.setOnClickListener(listener);
            radioButton.setOnClickListener(listener);
        }
    }
}
