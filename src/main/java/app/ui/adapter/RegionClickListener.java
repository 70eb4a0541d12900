/*
 * Handles a tap on a region row: it marks the row as the adapter's selected position, rebinds all
 * rows so the selection mark moves, and passes that row's region to the RegionFragment's view
 * model through setRadioRegion.
 */
package app.ui.adapter;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.RegionFragment;

public final class RegionClickListener implements View.OnClickListener {

    public final RegionAdapter.RegionHolder holder;

    public RegionClickListener(RegionAdapter.RegionHolder holder) {

        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        holder.adapter.selectedPosition = holder.getAdapterPosition();
        holder.adapter.notifyItemRangeChanged(0, holder.adapter.regions.size());
        holder.region = holder.adapter.regions.get(holder.adapter.selectedPosition).region;
        ((RegionFragment) holder.adapter.listener).viewModel.setRadioRegion(holder.region);
    }
}
