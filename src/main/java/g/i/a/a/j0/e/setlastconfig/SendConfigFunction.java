package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

/**
 * This is the cloud v1 path. Cloud is configured with apiVersion and the server password, then the
 * frequency index is resolved and written. A failure skips later steps.
 */
public final class SendConfigFunction implements Function {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        NodeGenerics generics = (NodeGenerics) o;
        return generics.configureNode(viewModel.radioConfig, viewModel.channelId, viewModel.apiVersion,
                        viewModel.username, false)
                .andThen(generics.getRegionChannel(viewModel.channelId, viewModel.frequencyIndex,
                                viewModel.radioConfig.getRegion())
                        .flatMapCompletable(new WriteIndexThenSendFunction(viewModel, generics)));
    }

    public SendConfigFunction(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
