/*
 * Shows a single-choice list of manufacturer names, each row inflated from the layout resource
 * given to the constructor. selectedPosition is the only selection state. onBindViewHolder checks
 * the radio button whose position matches it, and a click on a row or on its radio button updates
 * it. The same click also sets showAdvancedLiveData to true on the view model of the listener,
 * which is cast to DigManufacturersListFragment.
 */
package app.ui.adapters.manufacturer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigManufacturersListFragment;

import java.util.List;

public class ManufacturerListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<String> items;
    public ManufacturerSelectionListener listener;
    public final int layoutResId;
    /**
     * Adapter positions start at 0, so -1 matches no row and no radio button is checked until a
     * click.
     */
    public int selectedPosition = -1; // Default no selection

    public ManufacturerListAdapter(Context context, List<String> items, int layoutResId, ManufacturerSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ManufacturerViewHolder manHolder = (ManufacturerViewHolder) holder;

        String item = items.get(position);
        // The check state below is set on every bind, so recycled rows drop a stale check.
        manHolder.textView.setText(item);

        // Set the selected state based on position
        manHolder.radioButton.setChecked(position == selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new ManufacturerViewHolder(view);
    }

    public interface ManufacturerSelectionListener {
    }

    public class ManufacturerViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;
        public TextView textView;

        public ManufacturerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout must contain views with these ids, or the fields stay null and
            // binding fails on first use.
            radioButton = itemView.findViewById(R.id.radioManufacturer);
            textView = itemView.findViewById(R.id.textManufacturer);

            // One listener object serves both the row and its radio button, so a click on either
            // has the same effect.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is not bound to
                    // a row, and -1 then matches no row.
                    selectedPosition = getAdapterPosition();
                    a_4.c(0, items.size()); // Notify the adapter to update the view

                    // Tell the fragment that a manufacturer was picked
                    ((DigManufacturersListFragment) listener).viewModel.showAdvancedLiveData.setValue(true);
                }
            };
            itemView.setOnClickListener(clickListener);
            radioButton.setOnClickListener(clickListener);
        }
    }
}
