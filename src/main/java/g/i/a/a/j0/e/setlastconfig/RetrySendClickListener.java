/*
 * Resend handler behind the already-registered dialog. It clears autoRegister, starts sendConfig
 * again with the fragment's sensorConfigShown flag, then dismisses the dialog.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class RetrySendClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        SetLastConfigViewModel viewModel = fragment.viewModel;
        // Send again, this time skipping the cloud registration
        viewModel.autoRegister = false;
        // autoRegister stays false afterwards, so any later send from this view model also skips
        // registration.
        viewModel.sendConfig(fragment.sensorConfigShown);
        fragment.dialogHelper.dismiss();
    }

    public RetrySendClickListener(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
