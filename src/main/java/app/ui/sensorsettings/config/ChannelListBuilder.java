/*
 * Turns one magnitude-data message into a list of channel items for display. The message's
 * channels map is walked by index from 0 up to numChannels. Each index that maps to a ChannelId,
 * and that has a MagnitudeChannel in the message, becomes one HeaderedDataItem. The items are
 * wrapped in a ReadingBatch and posted on the view model's digConverterLiveData, and then
 * customCommandLiveData is set to false.
 */
package app.ui.sensorsettings.config;

import app.model.sensor.ReadingBatch;
import app.ui.filters.SingleEvent;
import app.dig.message.OutVWMagnitudeDataMessage;
import app.dig.message.VWMagnitudeRows;
import radio.coverage.HeaderedDataItem;
import com.brivano.ls.lib.nodes.vw.VWNode;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Objects;

public final class ChannelListBuilder implements Consumer {
    public final SensorSettingsViewModel viewModel;

    public ChannelListBuilder(SensorSettingsViewModel sensorSettingsViewModel) {
        this.viewModel = sensorSettingsViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        OutVWMagnitudeDataMessage outVWMagnitudeDataMessage = (OutVWMagnitudeDataMessage) obj;
        MutableLiveData digConverterLiveData = sensorSettingsViewModel.digConverterLiveData;
        // The cast runs first, so a null message fails here with a NullPointerException before any
        // LiveData is touched.
        Objects.requireNonNull(outVWMagnitudeDataMessage);
        ArrayList<HeaderedDataItem> channels = new ArrayList<>();
        // An index with no ChannelId or no map entry is skipped, so the list can be shorter than
        // numChannels. For example, numChannels 4 with entries only for indexes 0 and 2 gives two
        // items, in index order.
        for (int index = 0; index < outVWMagnitudeDataMessage.numChannels.intValue(); index++) {
            VWNode.ChannelId channelId = VWNode.ChannelId.fromIndex(index);
            if (channelId != null) {
                VWNode.MagnitudeChannel channel = outVWMagnitudeDataMessage.channels.get(channelId);
                if (channel != null) {
                    String name = channelId.getLabel();
                    VWMagnitudeRows rows = new VWMagnitudeRows(outVWMagnitudeDataMessage, channel);
                    channels.add(new HeaderedDataItem(name, rows));
                }
            }
        }
        ReadingBatch readingBatch = new ReadingBatch(channels, null);
        digConverterLiveData.setValue(new SingleEvent<>(readingBatch));
        // This runs only after the batch is posted, so observers of both values see the data
        // before the flag turns false.
        sensorSettingsViewModel.customCommandLiveData.setValue(Boolean.FALSE);
    }
}
