/*
 * On tap, marks the row as selected, rebinds all rows so the mark moves, and passes the option's
 * index, not its position, to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

public final class LaserTimeClickListener implements View.OnClickListener {

    public final OptionAdapter.OptionHolder holder;

    public LaserTimeClickListener(OptionAdapter.OptionHolder holder) {

        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        holder.adapter.selectedPosition = holder.getAdapterPosition();
        holder.adapter.notifyItemRangeChanged(0, holder.adapter.items.size());
        holder.selectedIndex = holder.adapter.items.get(holder.adapter.selectedPosition).index;
        holder.adapter.listener.onSelected(holder.selectedIndex);
    }
}
