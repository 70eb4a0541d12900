/*
 * Final error handler of sendConfig. It logs the message, then maps the throwable type to a
 * SendResult that ResultStateObserver turns into a dialog.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.exceptions.LsApiRegisterNodeException;
import com.brivano.ls.lib.exceptions.LsNoInternetException;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class SendErrorConsumer implements Consumer {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Timber.e("Error sending config : %s", error.getMessage());
        // Any other throwable, such as the TimeoutException from sendConfig's timeout operator,
        // becomes ERROR_SENDING_CONFIG.
        if (error instanceof LsNoInternetException) {
            viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.ERROR_NO_INTERNET);
        } else if (error instanceof LsApiRegisterNodeException) {
            viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.ERROR_NODE_ALREADY_REGISTERED);
        } else {
            viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.ERROR_SENDING_CONFIG);
        }
    }

    public SendErrorConsumer(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
