/*
 * Shows a list of sections, each row a header text above a nested list built from that section's
 * key/value data. onCreateViewHolder inflates the row layout given at construction.
 * onBindViewHolder fills the header and gives the nested RecyclerView a fresh KeyValueAdapter that
 * uses the inner layout id. setItems swaps the whole list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import radio.coverage.HeaderedDataItem;
import com.brivano.loadsensing.app.gteclink.R;

import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final int layoutResId;
    public final int innerLayoutResId;
    public List<HeaderedDataItem> items;

    public HeaderAdapter(Context context, List<HeaderedDataItem> items, int layoutResId, int innerLayoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.innerLayoutResId = innerLayoutResId;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        HeaderedDataItem item = items.get(position);

        viewHolder.headerText.setText(item.mHeader);
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // shows the previous section's data.
        KeyValueAdapter keyValueAdapter = new KeyValueAdapter(context, item.mData, innerLayoutResId);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.recyclerView.setAdapter(keyValueAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return new HeaderViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    /**
     * The list is replaced, not copied; notifyDataSetChanged rebinds all rows because no per-item
     * change is tracked.
     */
    public void setItems(List<HeaderedDataItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public final RecyclerView recyclerView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both views must exist in the row layout passed to the adapter; otherwise these
            // fields are null and onBindViewHolder throws.
            this.headerText = itemView.findViewById(R.id.tv_header);
            this.recyclerView = itemView.findViewById(R.id.rv_data);
        }
    }
}
