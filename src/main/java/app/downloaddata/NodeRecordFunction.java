package app.downloaddata;

import app.export.historic.HistoricData.NodeKind;
import com.brivano.ls.lib.nodes.NodeGenerics;

import i.a.a.f.b.a;

import java.util.Objects;

/**
 * Reads settings.messages at call time, so it uses the latest wrapper from
 * MessagesReceivedObserver. Unlike NodeQueryFunction, it first needs a NodeKind for the node's
 * type.
 */
public final class NodeRecordFunction implements i.a.a.e.e_2 {
    public final DownloadDataViewModel viewModel;

    public NodeRecordFunction(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        NodeGenerics nodeGenerics = (NodeGenerics) obj;
        Objects.requireNonNull(downloadDataViewModel);
        NodeKind nodeKind = NodeKind.forNodeType(nodeGenerics.getNodeType());
        // Unsupported node types end the stream with an error
        if (nodeKind == null) {
            return new i.a.a.f.e.e.d<>(new a.i_2<>(new Exception("Node type not supported")));
        }
        return nodeGenerics.measureAllSamples(downloadDataViewModel.settings.messages, downloadDataViewModel.zone, 0.0d, 0.0d, nodeKind);
    }
}
