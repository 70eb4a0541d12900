/*
 * Selects a laser power row on tap and reports that row's count to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

public final class LaserPowerClickListener implements View.OnClickListener {

    public final OptionButtonAdapter.OptionButtonHolder holder;

    public LaserPowerClickListener(OptionButtonAdapter.OptionButtonHolder holder) {

        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        // Only rows whose scale is exactly 1.0 react. A tap on any other row, e.g. one with scale
        // 0.5, leaves the old selection in place and calls no listener.
        if (holder.adapter.items.get(holder.getAdapterPosition()).scale.floatValue() == 1.0F) {

            holder.adapter.selectedPosition = holder.getAdapterPosition();
            int selectedCount = holder.adapter.items.get(holder.adapter.selectedPosition).count;
            holder.adapter.notifyItemRangeChanged(0, holder.adapter.items.size());
            holder.adapter.listener.onSelected(selectedCount);
        }
    }
}
