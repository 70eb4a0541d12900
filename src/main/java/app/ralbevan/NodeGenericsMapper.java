package app.ralbevan;

import com.brivano.ls.lib.nodes.NodeGenerics;

import i.a.a.e.e_2;

/**
 * Applies the view model's config to each NodeGenerics; config is read on each call, not at
 * construction.
 */
public final class NodeGenericsMapper implements e_2 {
    public NodeGenericsMapper(RalbeVanViewModel ralbeVanViewModel) {
        this.viewModel = ralbeVanViewModel;
    }

    @Override
    public final Object apply(Object it) {
        return ((NodeGenerics) it).applyConfig(this.viewModel.config);
    }

    public final RalbeVanViewModel viewModel;
}
