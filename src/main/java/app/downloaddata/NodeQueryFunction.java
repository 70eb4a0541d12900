/*
 * Maps a NodeGenerics to measureSamples over the messages held in settings, in the view model's
 * zone, with 0.0 for both numeric arguments; settings must already hold a wrapper.
 */
package app.downloaddata;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeQueryFunction implements io.reactivex.rxjava3.functions.Function {
    public final DownloadDataViewModel viewModel;

    public NodeQueryFunction(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        NodeGenerics nodeGenerics = (NodeGenerics) obj;
        return nodeGenerics.measureSamples(downloadDataViewModel.settings.messages, downloadDataViewModel.zone, 0.0d, 0.0d);
    }
}
