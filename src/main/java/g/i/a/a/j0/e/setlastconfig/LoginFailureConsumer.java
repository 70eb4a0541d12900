/*
 * Error callback on the v1 cloud login. It sets resultState to ERROR_LOGIN_CLOUD, and the error
 * still goes on to the subscriber's error handler.
 */
package g.i.a.a.j0.e.setlastconfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginFailureConsumer implements Consumer {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final void accept(Object o) {
        viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.ERROR_LOGIN_CLOUD);
    }

    public LoginFailureConsumer(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
