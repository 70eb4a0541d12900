/*
 * Error callback on the v2 cloud login. It sets resultState to ERROR_LOGIN_CLOUD and ignores the
 * throwable, which still reaches the subscriber's error handler.
 */
package g.i.a.a.j0.e.setlastconfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginErrorConsumer implements Consumer {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final void accept(Object o) {
        viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.ERROR_LOGIN_CLOUD);
    }

    public LoginErrorConsumer(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
