/*
 * Stores each received network id in the view model and posts its text to serialNumber, using the
 * "none" string when the id is zero.
 */
package app.ui.main.listeners;

import com.brivano.loadsensing.app.gteclink.R;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the node's network id, or the "none" text when it is zero.
 */
public final class LastHeardConsumer implements Consumer<Long> {
    public final MainViewModel viewModel;

    public LastHeardConsumer(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Long networkId) {
        final String networkIdAsString = viewModel.context.getResources().getString(R.string.none);
        // The raw value is stored before the zero check, so nodeNetworkId holds zero as well when
        // zero arrives.
        viewModel.nodeNetworkId = networkId;
        String newNetworkId = "";
        // Unboxing a null Long here throws NullPointerException. For example, 4821 gives "4821",
        // while 0 gives the none string.
        if (networkId != 0L) {
            newNetworkId += networkId;
        } else {
            newNetworkId += networkIdAsString;
        }
        viewModel.serialNumber.setValue(newNetworkId);
    }

}
