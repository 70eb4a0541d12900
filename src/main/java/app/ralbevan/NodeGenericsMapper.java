/*
 * An Rx Function that applies the view model's config to each NodeGenerics through setRadioConfig
 * and emits what that call returns. The config is read on every call.
 */
package app.ralbevan;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class NodeGenericsMapper implements Function {
    public NodeGenericsMapper(RalbeVanViewModel ralbeVanViewModel) {
        this.viewModel = ralbeVanViewModel;
    }

    @Override
    public final Object apply(Object it) {
        return ((NodeGenerics) it).setRadioConfig(this.viewModel.config);
    }

    public final RalbeVanViewModel viewModel;
}
