/*
 * Maps a Laser to the Completable from startPointing, using the view model's pointingMode; the
 * mode is read when apply runs, so the latest selection is used.
 */
package app.jalnotia;

import com.brivano.ls.lib.nodes.laser.Laser;

import io.reactivex.rxjava3.functions.Function;

public final class JalnoTiaModeFunction implements Function {

    public final JalnoTiaViewModel viewModel;

    public JalnoTiaModeFunction(JalnoTiaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object o) {
        return ((Laser) o).startPointing(this.viewModel.pointingMode);
    }
}
