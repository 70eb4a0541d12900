/*
 * Displays node information rows, each with a header, a value, suffix text and optional icons
 * taken from TextLabel items. The items list starts empty and is filled by the caller, who must
 * notify the adapter afterwards. onCreateViewHolder inflates item_node_info, checks each required
 * view and builds a NodeInfoBinding. onBindViewHolder writes the item's texts and icons through
 * the holder's binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensor.node.app.binding.NodeInfoBinding;
import app.model.sensor.TextLabel;
import com.brivano.loadsensing.app.gteclink.R;

import java.util.ArrayList;
import java.util.List;

public class NodeInfoAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Final and created here, so callers change its contents rather than replacing it.
     */
    public final List<TextLabel> items = new ArrayList<>();
    public NodeInfoBinding binding;

    public NodeInfoAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        NodeInfoViewHolder viewHolder = (NodeInfoViewHolder) holder;
        TextLabel item = items.get(position);
        NodeInfoBinding binding = viewHolder.binding;

        binding.header.setText(item.primaryText);
        binding.value.setText(item.secondaryText);
        binding.suffix.setText(item.tertiaryText);

        // startIcon is drawn at the start (left) of the suffix text. Otherwise all compound
        // drawables are cleared, so a reused row does not keep an old icon.
        if (item.startIcon != null) {
            binding.suffix.setCompoundDrawablesWithIntrinsicBounds(item.startIcon, 0, 0, 0);
        } else {
            binding.suffix.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // endIcon goes into the separate image view; a null endIcon clears that view for the same
        // reuse reason.
        if (item.endIcon != null) {
            binding.icon.setImageResource(item.endIcon);
        } else {
            binding.icon.setImageDrawable(null);
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_node_info, parent, false);

        // missingId follows the lookup order, so the exception names the first view the layout
        // lacks.
        int missingId = R.id.iv_node_info_icon;
        ImageView icon = itemView.findViewById(R.id.iv_node_info_icon);
        if (icon != null) {
            missingId = R.id.tv_node_info_header;
            TextView header = itemView.findViewById(R.id.tv_node_info_header);
            if (header != null) {
                missingId = R.id.tv_node_info_suffix;
                TextView suffix = itemView.findViewById(R.id.tv_node_info_suffix);
                if (suffix != null) {
                    missingId = R.id.tv_node_info_value;
                    TextView value = itemView.findViewById(R.id.tv_node_info_value);
                    if (value != null) {
                        // The root is cast to LinearLayoutCompat. The binding is also kept in the
                        // adapter field, which ends up holding the last row created.
                        binding = new NodeInfoBinding((LinearLayoutCompat) itemView, icon, header, suffix, value);

                        return new NodeInfoViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The holder stores the root view and its own binding. Binds read the holder's binding.
     */
    public class NodeInfoViewHolder extends RecyclerView.ViewHolder {

        final NodeInfoBinding binding;

        public NodeInfoViewHolder(@NonNull NodeInfoBinding binding) {

            super(binding.root);
            this.binding = binding;
        }
    }
}
