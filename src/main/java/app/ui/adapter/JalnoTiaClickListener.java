/*
 * Handles a tap on a pointing mode row: it stores the row as the adapter's selected position,
 * rebinds every row so only that one shows as selected, and writes the chosen pointing mode to the
 * JalnoTiaFragment view model.
 */
package app.ui.adapter;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaFragment;

public final class JalnoTiaClickListener implements View.OnClickListener {

    public final PointingModeAdapter.PointingModeHolder holder;

    public JalnoTiaClickListener(PointingModeAdapter.PointingModeHolder holder) {

        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        holder.adapter.selectedPosition = holder.getAdapterPosition();
        holder.adapter.notifyItemRangeChanged(0, holder.adapter.pointingModes.size());
        holder.times = holder.adapter.pointingModes.get(holder.adapter.selectedPosition);
        ((JalnoTiaFragment) holder.adapter.listener).viewModel.pointingMode = holder.times;
    }
}
