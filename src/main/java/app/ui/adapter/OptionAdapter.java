/*
 * Presents NamedValue items as radio-button rows with a title and a description, using a layout
 * the caller chooses. onBindViewHolder checks the radio only at selectedPosition and fills both
 * texts. Each OptionHolder sends taps on the row and on its radio button to one
 * LaserTimeClickListener built around the holder, which reaches this adapter through the holder's
 * adapter field. The item list is kept by reference, not copied.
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

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.NamedValue;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

    public interface OptionListener {
        void onSelected(int position);
    }

    public Context context;
    public OptionListener listener;
    public List<NamedValue> items;

    /**
     * The layout must contain views with ids text, radio and text_explanation. If radio is absent,
     * the holder constructor throws NullPointerException when it sets the click listener.
     */
    public int layoutId;
    /**
     * -1 matches no position, so at first no radio is checked. After changing this, rows must be
     * rebound before the check mark moves.
     */
    public int selectedPosition = -1;

    public OptionAdapter(Context context, List<NamedValue> items, int layoutId, OptionListener listener) {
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
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedPosition);
        holder.titleView.setText(items.get(position).title);
        holder.descriptionView.setText(items.get(position).description);
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new OptionHolder(view);
    }

    public class OptionHolder extends RecyclerView.ViewHolder {

        /**
         * Lets code that receives only the holder, such as its click listener, reach the owning
         * adapter and its selection state.
         */
        public final OptionAdapter adapter = OptionAdapter.this;

        public TextView titleView;
        public TextView descriptionView;
        public int selectedIndex;
        public RadioButton radioButton;

        public OptionHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            radioButton = itemView.findViewById(R.id.radio);
            descriptionView = itemView.findViewById(com.brivano.loadsensing.app.gteclink.R.id.text_explanation);

            // One listener instance serves both the row and the radio button, so a tap on either
            // is handled the same way.
            LaserTimeClickListener listener = new LaserTimeClickListener(this);
            itemView.setOnClickListener(listener);
            radioButton.setOnClickListener(listener);
        }
    }
}
