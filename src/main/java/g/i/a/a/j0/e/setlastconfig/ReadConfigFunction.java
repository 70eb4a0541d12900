/*
 * This is the send step for a cloud radio when autoRetry is true. It configures the node with the
 * stored timestamp and mode and a false flag, then resolves the region channel index and gives it
 * to WriteIndexThenReadFunction.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class ReadConfigFunction implements Function {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        NodeGenerics generics = (NodeGenerics) o;
        // The timestamp is read when apply runs. andThen makes a failed configure skip the index
        // lookup.
        return generics.configureNodeBySerial(viewModel.radioConfig, viewModel.channelId, viewModel.timestamp,
                        viewModel.mode, false)
                .andThen(generics.getRegionChannel(viewModel.channelId, viewModel.frequencyIndex,
                                viewModel.radioConfig.getRegion())
                        .flatMapCompletable(new WriteIndexThenReadFunction(viewModel, generics)));
    }

    public ReadConfigFunction(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
