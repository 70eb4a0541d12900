/*
 * For each RadioConfig, hands its text form to repository.b and then sets busyState to whether the
 * config reports itself as configured, so an unconfigured radio posts false.
 */
package app.ui.main.listeners;

import com.brivano.ls.lib.config.radios.RadioConfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class RadioConfigConsumer implements Consumer<RadioConfig> {
    public final MainViewModel viewModel;

    public RadioConfigConsumer(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final RadioConfig result) {
        viewModel.repository.b("radioConfig", result.toString());
        viewModel.busyState.setValue(result.isConfigured());
    }
}
