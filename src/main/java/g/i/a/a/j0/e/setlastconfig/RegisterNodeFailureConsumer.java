/*
 * Error callback on the v1 registerNode call. It sets resultState to ERROR_REGISTERING_NODE, and
 * the error still goes on to the subscriber's error handler.
 */
package g.i.a.a.j0.e.setlastconfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class RegisterNodeFailureConsumer implements Consumer {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final void accept(Object o) {
        viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.ERROR_REGISTERING_NODE);
    }

    public RegisterNodeFailureConsumer(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
