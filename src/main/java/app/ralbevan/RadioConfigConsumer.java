/*
 * Stores a received radio configuration in the view model, then publishes its region name as the
 * status message and sets the running flag to true.
 */
package app.ralbevan;

import com.brivano.ls.lib.config.radios.RadioConfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class RadioConfigConsumer implements Consumer<RadioConfig> {

    public final RalbeVanViewModel viewModel;

    public RadioConfigConsumer(RalbeVanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(RadioConfig config) {
        viewModel.config = config;
        // CoverageRequestFunction and ResultPublisher read the region from this field.
        viewModel.region = config.getRegion();
        viewModel.statusMessage.setValue(viewModel.region.getName());
        viewModel.testRunning.setValue(true);
    }
}
