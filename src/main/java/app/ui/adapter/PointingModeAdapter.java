/*
 * Lists LaserBaseNode.PointingModeTimes values as radio rows, each labelled with getLabel, and
 * checks the row at selectedPosition. Each position is its own view type, so RecyclerView reuses a
 * holder only for the position it was created for. Taps on the row and on its radio go to a
 * JalnoTiaClickListener built with the holder. The listener reaches the adapter through the
 * holder's adapter field.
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
import com.brivano.ls.lib.nodes.laser.LaserBaseNode;

import java.util.List;

public class PointingModeAdapter extends RecyclerView.Adapter<PointingModeAdapter.PointingModeHolder> {

    public interface PointingModeListener {
    }

    public final Context context;
    public final PointingModeListener listener;
    public final List<LaserBaseNode.PointingModeTimes> pointingModes;

    public final int layoutId;
    /**
     * -1 matches no position, so no radio starts checked.
     */
    public int selectedPosition = -1;

    public PointingModeAdapter(Context context, List<LaserBaseNode.PointingModeTimes> pointingModes,
                               PointingModeListener listener, int layoutId) {
        this.context = context;
        this.pointingModes = pointingModes;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return pointingModes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PointingModeAdapter.PointingModeHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedPosition);
        holder.label.setText(pointingModes.get(position).getLabel());
    }

    @NonNull
    @Override
    public PointingModeAdapter.PointingModeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout even though each position reports
        // a different type.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new PointingModeAdapter.PointingModeHolder(view);
    }

    /**
     * Returning the position gives each row its own type. For example, rows 0 and 1 never share a
     * recycled holder, so each position keeps its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class PointingModeHolder extends RecyclerView.ViewHolder {

        public final PointingModeAdapter adapter = PointingModeAdapter.this;

        public TextView label;
        public LaserBaseNode.PointingModeTimes times;
        public RadioButton radioButton;

        public PointingModeHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text);
            radioButton = itemView.findViewById(R.id.radio);
            // One listener serves both the row and the radio, so a tap on either takes the same
            // path.
            JalnoTiaClickListener listener = new JalnoTiaClickListener(this);
            itemView.setOnClickListener(listener);
            radioButton.setOnClickListener(listener);
        }

    }

}
