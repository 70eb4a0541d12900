/*
 * Shows text options as radio rows with a single selection, starting from a position the caller
 * gives. Each SelectOptionHolder finds its container, title and radio by fixed ids. Taps on the
 * container and on the radio go to a DownloadDataClickListener built around the holder, which
 * reaches the adapter through the holder's adapter field. The option list is kept by reference.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.TextOption;

import java.util.List;

public class SelectOptionAdapter extends RecyclerView.Adapter<SelectOptionAdapter.SelectOptionHolder> {

    public interface SelectOptionListener {
    }

    public final Context context;
    public final SelectOptionListener listener;
    public final List<TextOption> options;

    public final int layoutId;
    /**
     * Starts at startingOption. A value outside 0 to size-1, such as -1, leaves every radio
     * unchecked.
     */
    public int selectedPosition;

    public SelectOptionAdapter(Context context, List<TextOption> logItems,
                               SelectOptionListener listener, int startingOption, int layoutId) {
        this.context = context;
        this.options = logItems;
        this.listener = listener;
        selectedPosition = startingOption;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectOptionAdapter.SelectOptionHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedPosition);
        holder.titleView.setText(options.get(position).text);
    }

    @NonNull
    @Override
    public SelectOptionAdapter.SelectOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Whatever layoutId names must contain llc_simple_select_option, tv_select_option_text and
        // acrb_select_option, because the holder looks them up by those fixed ids.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new SelectOptionAdapter.SelectOptionHolder(view);
    }

    public class SelectOptionHolder extends RecyclerView.ViewHolder {

        public final SelectOptionAdapter adapter = SelectOptionAdapter.this;

        public LinearLayoutCompat container;
        public TextView titleView;
        public RadioButton radioButton;

        public SelectOptionHolder(@NonNull View itemView) {
            super(itemView);

            // The container must be a LinearLayoutCompat, or this cast fails. If it is absent,
            // setOnClickListener below throws NullPointerException.
            container = (LinearLayoutCompat) itemView.findViewById(R.id.llc_simple_select_option);
            titleView = (TextView) itemView.findViewById(R.id.tv_select_option_text);
            radioButton = (RadioButton) itemView.findViewById(R.id.acrb_select_option);

            // The container and the radio share one listener, so a tap on either is handled alike.
            DownloadDataClickListener listener = new DownloadDataClickListener(this);
            container.setOnClickListener(listener);
            radioButton.setOnClickListener(listener);
        }
    }
}
