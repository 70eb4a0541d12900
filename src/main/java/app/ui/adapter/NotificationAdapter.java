/*
 * Lists notification entries as icon-and-text rows and turns a tap into a navigation action. The
 * items list starts empty and the adapter never adds to it, so rows come from whatever callers put
 * into the public list. Each holder registers itself as the click listener of its row. On a tap it
 * looks up the entry at the holder's current adapter position and, when a listener is set,
 * switches on the entry's type to call the main screen's navigator.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding2;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.ModelReference;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    /**
     * onClick's switch handles this constant; a constant added later would fall through the switch
     * and do nothing.
     */
    public enum NotificationType {
        OPEN_FW_UPDATE
    }

    /**
     * Declares no methods. onClick only checks it for null and then casts it to MainActivity.
     */
    public interface NotificationListener {
    }

    public final List<ModelReference> items;
    public final Context context;

    /**
     * Starts as null, and while it is null every tap is ignored.
     */
    public NotificationListener listener;

    /**
     * Each onCreateViewHolder call replaces this. onBindViewHolder does not use it and looks the
     * text view up by id instead.
     */
    public ImageTextBinding2 binding;

    public NotificationAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public NotificationHolder(final ImageTextBinding2 binding) {
            super(binding.rootLayout);
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // The position is read at tap time, not stored at bind time, so the holder needs no
            // per-row state to find its entry.
            ModelReference reference = items.get(getAdapterPosition());
            // The listener is always the main screen
            MainActivity activity = (MainActivity) listener;
            switch (reference.type) {
                case OPEN_FW_UPDATE:
                    activity.navigator.openFirmwareUpdate(true);
                    break;
            }
        }
    }


    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_top_notifications_main, parent, false);
        // Bind the item views, failing with the id of the first missing one
        int missingId = R.id.iv_warning;
        ImageView warningIcon = view.findViewById(R.id.iv_warning);
        if (warningIcon != null) {
            missingId = R.id.tv_notification;
            TextView notificationText = view.findViewById(R.id.tv_notification);
            if (notificationText != null) {
                binding = new ImageTextBinding2((LinearLayout) view, warningIcon, notificationText);
                return new NotificationHolder(binding);
            }
        }
        // missingId names the first view not found: the icon id if the icon is absent, otherwise
        // the text id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the text is set on bind, so the warning icon keeps whatever the layout gives it. The
     * holder keeps no reference to its binding, so the text view is found by id again.
     */
    @Override
    public void onBindViewHolder(@NonNull final NotificationHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_notification)).setText(items.get(position).name);
    }
}
