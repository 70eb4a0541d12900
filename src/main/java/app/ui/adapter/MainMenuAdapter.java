/*
 * Builds the main menu list: each row shows a ClickableItem's icon and title and routes taps on
 * the row to the item's own listener. onCreateViewHolder inflates item_main_menu and checks each
 * required view in turn before building the binding, failing with the name of the first view that
 * is absent. onBindViewHolder then fills the row and hides the divider under the last item.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sensor.node.app.binding.MainMenuItemBinding;
import app.model.sensor.ClickableItem;
import com.brivano.loadsensing.app.gteclink.R;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ClickableItem> items;

    public MainMenuAdapter(Context context, List<ClickableItem> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MainMenuViewHolder viewHolder = (MainMenuViewHolder) holder;
        ClickableItem item = items.get(position);

        // The item's id is used as a drawable resource id.
        viewHolder.binding.icon.setImageDrawable(context.getDrawable(item.id));
        viewHolder.binding.title.setText(item.text);
        // The hint is cleared and hidden on every bind, so menu rows never show one, even after
        // reuse.
        viewHolder.binding.hint.setText(null);
        viewHolder.binding.hint.setVisibility(View.GONE);

        // Only the last row loses its divider, e.g. with four items position 3 hides it and
        // positions 0 to 2 show it. The else branch restores it on a reused holder.
        if (position == items.size() - 1) {
            viewHolder.binding.delimiterLayout.setVisibility(View.GONE);
        } else {
            viewHolder.binding.delimiterLayout.setVisibility(View.VISIBLE);
        }

        // Setting the listener on each bind replaces any listener left from the row's previous
        // item.
        viewHolder.binding.itemLayout.setOnClickListener(item.listener);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_main_menu, parent, false);

        // missingId always holds the id being looked up next, so when a check fails the exception
        // names that exact view, e.g. a layout without tv_main_menu_item_hint reports that name.
        int missingId = R.id.iv_main_menu_item_arrow;
        ImageView arrow = itemView.findViewById(R.id.iv_main_menu_item_arrow);
        if (arrow != null) {
            missingId = R.id.iv_main_menu_item_icon;
            ImageView icon = itemView.findViewById(R.id.iv_main_menu_item_icon);
            if (icon != null) {
                missingId = R.id.ll_main_menu_item;
                LinearLayoutCompat itemLayout = itemView.findViewById(R.id.ll_main_menu_item);
                if (itemLayout != null) {
                    missingId = R.id.llc_delimiter;
                    LinearLayoutCompat delimiterLayout = itemView.findViewById(R.id.llc_delimiter);
                    if (delimiterLayout != null) {
                        missingId = R.id.tv_main_menu_item_hint;
                        TextView hint = itemView.findViewById(R.id.tv_main_menu_item_hint);
                        if (hint != null) {
                            missingId = R.id.tv_main_menu_item_title;
                            TextView title = itemView.findViewById(R.id.tv_main_menu_item_title);
                            if (title != null) {
                                missingId = R.id.v_main_menu_item_delimiter;
                                View delimiter = itemView.findViewById(R.id.v_main_menu_item_delimiter);
                                if (delimiter != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // view must be one.
                                    MainMenuItemBinding binding = new MainMenuItemBinding((ConstraintLayout) itemView,
                                            arrow, icon, itemLayout, delimiterLayout, hint, title, delimiter);

                                    return new MainMenuViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the binding so that onBindViewHolder reaches the views without further lookups.
     */
    public class MainMenuViewHolder extends RecyclerView.ViewHolder {
        public final MainMenuItemBinding binding;
        public MainMenuViewHolder(@NonNull MainMenuItemBinding binding) {

            super(binding.root);

            this.binding = binding;
        }
    }
}
