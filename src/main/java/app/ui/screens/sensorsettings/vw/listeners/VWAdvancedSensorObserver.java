/*
 * Feeds reading batches delivered as SingleEvent values into the fragment's adapter.
 */
package app.ui.screens.sensorsettings.vw.listeners;

import androidx.lifecycle.Observer;

import app.model.sensor.ReadingBatch;
import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWAdvancedSettingsFragment;

public final class VWAdvancedSensorObserver implements Observer<SingleEvent> {
    public final VWAdvancedSettingsFragment fragment;

    public VWAdvancedSensorObserver(VWAdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SingleEvent batchEvent) {
        // The payload is cast to ReadingBatch, so the event must carry one. When getIfNotHandled
        // gives null, the adapter keeps its current items.
        ReadingBatch batch = (ReadingBatch) batchEvent.getIfNotHandled();
        if (batch != null) {
            fragment.adapter.setItems(batch.readings);
        }
    }
}
