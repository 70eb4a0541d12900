/*
 * Turns each SendResult posted by SetLastConfigViewModel into UI. It dismisses the progress dialog
 * first, then either leaves for the setup wizard or shows a dialog for the failure.
 * ShowProgressClickListener shows that progress dialog before sendConfig, so the posted result is
 * what closes it.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;

public final class ResultStateObserver implements Observer {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onChanged(Object o) {
        SetLastConfigViewModel.SendResult result = (SetLastConfigViewModel.SendResult) o;
        fragment.progressDialog.dismiss();
        // The same label is used for the continue button of the no-internet dialog and for the
        // single button of the already-registered dialog.
        Integer continueText = R.string.continue_without_register;
        switch (result) {
            case SUCCESS_SENDING_CONFIG:
                // finish does not stop this method, so the wizard's node-configured step and the
                // slide transition still follow.
                fragment.activity.finish();
                fragment.configHelper.openSetupWizardLastConfig();
                fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case ERROR_SENDING_CONFIG:
                fragment.showOkDialog(R.string.title_on_failure_send_config_to_node,
                        R.string.explanation_on_failure_send_config_to_node);
                break;
            case ERROR_NO_INTERNET:
                // Continue finishes and opens the wizard's node-configured step. The retry button's
                // listener does nothing itself.
                fragment.showTwoButtonDialog(R.string.no_internet, R.string.no_internet_cloud_explanation,
                        continueText, new FinishAndRefreshClickListener(fragment),
                        R.string.retry, NoOpClickListener.INSTANCE).show();
                break;
            case ERROR_LOGIN_CLOUD:
                fragment.showOkDialog(R.string.title_on_failure_login_server,
                        R.string.explanation_on_failure_login_server);
                break;
            case ERROR_REGISTERING_NODE:
                fragment.showOkDialog(R.string.title_on_register_failure, R.string.explanation_on_register_failure);
                break;
            case ERROR_INVALID_CONFIG:
                // Unlike the other one-button cases, this one goes through createOkDialog with a
                // true flag and shows the returned dialog itself.
                fragment.createOkDialog(R.string.invalid_configuration, R.string.slc_invalid_config_description,
                        true).show();
                break;
            case ERROR_NODE_ALREADY_REGISTERED:
                // The button runs RetrySendClickListener, which sends again with autoRegister off
                // so the registration step is skipped. The null second text and listener give no
                // second action.
                fragment.showTwoButtonDialog(R.string.title_on_register_failure,
                        R.string.explanation_on_node_already_registered_failure,
                        continueText, new RetrySendClickListener(fragment), null, null).show();
                break;
            default:
                break;
        }
    }

    public ResultStateObserver(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
