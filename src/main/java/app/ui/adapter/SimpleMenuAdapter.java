/*
 * Shows a menu of ClickAction items, each row with a title and an arrow image. The list is copied
 * at construction. onCreateViewHolder inflates item_simple_menu and wraps its views in a
 * ContainerTextBinding held by a SimpleMenuHolder. Each bind sets the row's label and gives its
 * container the item's own click listener, so each tap runs the action of the item currently
 * shown.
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

import app.ui.binding.ContainerTextBinding;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.ClickAction;

import java.util.ArrayList;
import java.util.List;

public class SimpleMenuAdapter extends RecyclerView.Adapter<SimpleMenuAdapter.SimpleMenuHolder> {

    public final Context context;
    public final List<ClickAction> items;

    /**
     * Each onCreateViewHolder call overwrites this, so it holds the most recently created row's
     * binding.
     */
    public ContainerTextBinding binding;

    public SimpleMenuAdapter(Context context, List<ClickAction> logItems) {
        this.context = context;
        this.items = new ArrayList<>(logItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SimpleMenuHolder extends RecyclerView.ViewHolder {

        final ContainerTextBinding binding;

        SimpleMenuHolder(final ContainerTextBinding b) {
            super(b.rootLayout);
            binding = b;
        }
    }

    @Override
    public SimpleMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_menu, parent, false);
        // Bind the item views, failing with the id of the first missing one
        int missingId = R.id.iv_firmware_update_menu_arrow;
        ImageView arrowView = view.findViewById(R.id.iv_firmware_update_menu_arrow);
        if (arrowView != null) {
            LinearLayoutCompat layout = (LinearLayoutCompat) view;
            TextView titleView = view.findViewById(R.id.tv_firmware_update_menu_title);
            if (titleView != null) {
                // The root layout is passed twice, once as the root and once as the clickable
                // container that onBindViewHolder uses.
                binding = new ContainerTextBinding(layout, arrowView, layout, titleView);
                return new SimpleMenuHolder(binding);
            }
            // Reached only when the arrow exists but the title does not, so the title's id is
            // reported. If the arrow is missing, missingId keeps the arrow's id.
            missingId = R.id.tv_firmware_update_menu_title;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull final SimpleMenuHolder holder, int position) {

        final ClickAction resultRow = items.get(position);

        holder.binding.label.setText(resultRow.id);
        // Setting the listener on every bind replaces the one from an earlier item on a recycled
        // holder, so a tap always runs the action of the item currently shown.
        holder.binding.container.setOnClickListener(resultRow.listener);

    }

}
