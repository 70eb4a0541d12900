/*
 * Shows the latest reading batch on the take-sample screen, or hides the last-reading section when
 * there is none to show.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleFragment;
import app.model.sensor.ReadingBatch;

public final class TakeSampleResultObserver implements f.q.o_2 {
    public final TakeSampleFragment fragment;

    public TakeSampleResultObserver(TakeSampleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object event) {
        TakeSampleFragment fragment = this.fragment;
        SingleEvent singleEvent = (SingleEvent) event;
        // A null result and a pending view model are treated the same way: the readings are left
        // as they are and the last-reading section is hidden.
        ReadingBatch batch = (ReadingBatch) singleEvent.getIfNotHandled();
        if (batch != null && !fragment.viewModel.pending) {
            fragment.binding.tvNoReadingMessage.setVisibility(View.GONE);
            fragment.adapter.setItems(batch.readings);
            fragment.binding.llcLastReading.setVisibility(View.VISIBLE);
            fragment.binding.tvLastReadingDate.setText(TakeSampleViewModel.DATE_FORMATTER.format(batch.timestamp));
        } else {
            // The no-reading message is made visible only when the screen was opened from sensor
            // settings; otherwise it keeps whatever visibility it already had.
            if (fragment.fromSensorSettings) {
                fragment.binding.tvNoReadingMessage.setVisibility(View.VISIBLE);
            }
            fragment.binding.llcLastReading.setVisibility(View.GONE);
        }
    }
}
