/*
 * Maps a NodeGenerics to measureAllSamples over the messages held in settings, in the view model's
 * zone, with 0.0 for both numeric arguments and the NodeKind derived from the node's type.
 */
package app.downloaddata;

import app.export.historic.HistoricData.NodeKind;
import com.brivano.ls.lib.nodes.NodeGenerics;

import java.util.Objects;

public final class NodeRecordFunction implements io.reactivex.rxjava3.functions.Function {
    public final DownloadDataViewModel viewModel;

    public NodeRecordFunction(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        NodeGenerics nodeGenerics = (NodeGenerics) obj;
        Objects.requireNonNull(downloadDataViewModel);
        // The lookup runs before settings is read, so a node whose type has no NodeKind never
        // touches the stored messages.
        NodeKind nodeKind = NodeKind.forNodeType(nodeGenerics.getNodeType());
        // Unsupported node types end the stream with an error
        if (nodeKind == null) {
            return io.reactivex.rxjava3.core.Observable.error(new Exception("Node type not supported"));
        }
        return nodeGenerics.measureAllSamples(downloadDataViewModel.settings.messages, downloadDataViewModel.zone, 0.0d, 0.0d, nodeKind);
    }
}
