/*
 * Converts each received Long to decimal text and sets it as subtitleText. For example, 1052
 * becomes "1052"; a null value throws NullPointerException when unboxed.
 */
package app.ui.main.listeners;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the received value as the subtitle text.
 */
public final class NodeIdConsumer implements Consumer<Long> {
    public final MainViewModel viewModel;

    public NodeIdConsumer(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Long nodeNetworkId) {
        viewModel.subtitleText.setValue(Long.toString(nodeNetworkId));
    }

}
