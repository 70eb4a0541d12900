/*
 * Lists key/value pairs, each row showing an item's key and value in two text views found in the
 * layout given at construction. HeaderAdapter creates one of these for each section's nested list.
 * The list passed in is used as is, so changes to it show only after the caller notifies the
 * adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import radio.coverage.KeyValueItem;
import com.brivano.loadsensing.app.gteclink.R;

import java.util.List;

public class KeyValueAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final int layoutResId;
    public List<KeyValueItem> items;

    public KeyValueAdapter(Context context, List<KeyValueItem> items, int layoutResId) {

        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        KeyValueViewHolder viewHolder = (KeyValueViewHolder) holder;
        KeyValueItem item = items.get(position);

        // Both texts are set on every bind, so a recycled row keeps nothing from its last item.
        viewHolder.keyText.setText(item.mKey);
        viewHolder.valueText.setText(item.mValue);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return new KeyValueViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    public static class KeyValueViewHolder extends RecyclerView.ViewHolder {
        public final TextView keyText;
        public final TextView valueText;

        public KeyValueViewHolder(@NonNull View itemView) {

            super(itemView);

            // The layout must contain tv_key and tv_value; otherwise these fields are null and
            // onBindViewHolder throws.
            this.keyText = itemView.findViewById(R.id.tv_key);
            this.valueText = itemView.findViewById(R.id.tv_value);
        }
    }
}
