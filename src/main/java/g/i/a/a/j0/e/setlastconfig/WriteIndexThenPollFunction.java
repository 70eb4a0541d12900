/*
 * Last step of the non-cloud send path: it stores the resolved region channel index in the shared
 * radioConfig, then applies that config to the same node connection.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class WriteIndexThenPollFunction implements Function {
    public final SetLastConfigViewModel viewModel;
    public final NodeGenerics generics;

    @Override
    public final Object apply(Object o) {
        // The index is set before applyRadioConfig is built, so the applied config carries it;
        // radioConfig is changed in place.
        viewModel.radioConfig.setIndex((Integer) o);
        return generics.applyRadioConfig(viewModel.radioConfig);
    }

    public WriteIndexThenPollFunction(SetLastConfigViewModel viewModel, NodeGenerics generics) {
        this.viewModel = viewModel;
        this.generics = generics;
    }
}
