/*
 * Last step of the cloud path when autoRetry is false: it stores the resolved region channel index
 * in the shared radioConfig, then applies that config.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class WriteIndexThenSendFunction implements Function {
    public final SetLastConfigViewModel viewModel;
    public final NodeGenerics generics;

    @Override
    public final Object apply(Object o) {
        // The index is set in place before the apply is built, so the applied config carries it.
        viewModel.radioConfig.setIndex((Integer) o);
        return generics.applyRadioConfig(viewModel.radioConfig);
    }

    public WriteIndexThenSendFunction(SetLastConfigViewModel viewModel, NodeGenerics generics) {
        this.viewModel = viewModel;
        this.generics = generics;
    }
}
