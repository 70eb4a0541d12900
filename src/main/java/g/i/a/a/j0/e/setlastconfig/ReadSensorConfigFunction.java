/*
 * Applies the view model's sensorConfig to a node connection. ConditionalNodeSupplier uses it as
 * the last step of sendConfig when cloudEnabled is true.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class ReadSensorConfigFunction implements Function {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        return ((NodeGenerics) o).applySensorConfig(viewModel.sensorConfig);
    }

    public ReadSensorConfigFunction(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
