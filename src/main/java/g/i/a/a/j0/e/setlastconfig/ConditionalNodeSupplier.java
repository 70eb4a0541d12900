/*
 * This is the deferred last step of the send chain. When cloudEnabled is true it opens a node
 * connection and applies the view model's sensorConfig; otherwise it completes at once. The flag
 * is the fragment's sensorConfigShown, passed through sendConfig.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.App;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.core.Completable;

public final class ConditionalNodeSupplier implements Supplier {
    public final SetLastConfigViewModel viewModel;
    public final boolean cloudEnabled;

    @Override
    public final Object get() {
        return cloudEnabled
                ? App.createNodeGenerics().flatMapCompletable(new ReadSensorConfigFunction(viewModel))
                : Completable.complete();
    }

    public ConditionalNodeSupplier(SetLastConfigViewModel viewModel, boolean cloudEnabled) {
        this.viewModel = viewModel;
        this.cloudEnabled = cloudEnabled;
    }
}
