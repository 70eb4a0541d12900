/*
 * Handles a tap on a time zone option row: it records the row position as the adapter's selection,
 * redraws every row so only that one shows as selected, and stores the position on the
 * DownloadDataFragment.
 */
package app.ui.adapter;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class DownloadDataClickListener implements View.OnClickListener {

    public final SelectOptionAdapter.SelectOptionHolder holder;

    public DownloadDataClickListener(SelectOptionAdapter.SelectOptionHolder holder) {

        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        holder.adapter.selectedPosition = holder.getAdapterPosition();
        // The range covers all options, so the previously selected row is redrawn too and loses
        // its mark.
        holder.adapter.notifyItemRangeChanged(0, holder.adapter.options.size());
        int position = holder.adapter.selectedPosition;
        DownloadDataFragment fragment = (DownloadDataFragment) holder.adapter.listener;
        // The position is kept on the fragment until the zone is confirmed.
        fragment.selectedTimeZoneIndex = position;
    }
}
