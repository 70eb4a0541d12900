/*
 * Maps a NodeGenerics connection to its channel count for the view model's radio region and
 * frequencyIndex. Both are read when apply runs, not at construction.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class QueryNodesFunction implements Function {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        return ((NodeGenerics) o).getChannelCount(viewModel.radioConfig.getRegion(), viewModel.frequencyIndex);
    }

    public QueryNodesFunction(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
