/*
 * Hands the model text of each NodeSummary to repository.b, then stores the summary in nodeStatus.
 * NodeInfoConsumer later reads nodeStatus as the base for detailed node info.
 */
package app.ui.main.listeners;

import app.model.sensor.NodeSummary;

import io.reactivex.rxjava3.functions.Consumer;

public final class NodeModelConsumer implements Consumer<NodeSummary> {
    public final MainViewModel viewModel;

    public NodeModelConsumer(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final NodeSummary summary) {
        viewModel.repository.b("nodeModel", summary.model);
        viewModel.nodeStatus.setValue(summary);
    }
}
