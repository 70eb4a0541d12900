/*
 * This is the send step for a non-cloud radio. It writes the radio config with both channel ids
 * and the password, then resolves the region channel index and gives it to
 * WriteIndexThenPollFunction.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class LoadNodeConfigFunction implements Function {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        NodeGenerics generics = (NodeGenerics) o;
        // andThen starts the index lookup only after the write completes, so a failed write skips
        // the lookup and the apply.
        return generics.writeRadioConfig(viewModel.radioConfig, viewModel.channelId, viewModel.altChannelId,
                        viewModel.password)
                .andThen(generics.getRegionChannel(viewModel.channelId, viewModel.frequencyIndex,
                                viewModel.radioConfig.getRegion())
                        .flatMapCompletable(new WriteIndexThenPollFunction(viewModel, generics)));
    }

    public LoadNodeConfigFunction(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
