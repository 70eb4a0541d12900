/*
 * Selects the second cloud option: it shows the user name field, hides the channel field, and sets
 * the mode to ONLINE_CLOUD_V2.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class OnlineCloudV2ClickListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public OnlineCloudV2ClickListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.cloudV1Radio.setChecked(false);
        fragment.binding.cloudV2Radio.setChecked(true);

        // With isCloudV2 true, ServerVersionTextWatcher checks readiness against ONLINE_CLOUD_V2;
        // the user name shown here is what ConnectEnableObserver's second branch checks together
        // with the password.
        fragment.viewModel.isCloudV2 = true;
        fragment.binding.userNameLayout.setVisibility(View.VISIBLE);
        fragment.binding.channelLayout.setVisibility(View.GONE);
        fragment.binding.passwordLayout.setHint(fragment.y(R.string.cmt_cloud_server_password));
        fragment.viewModel.mode = RalbeVanViewModel.Mode.ONLINE_CLOUD_V2;
        // The busy state is recomputed at once for the new mode; isPerforming and isLinkChecking
        // are not touched.
        fragment.viewModel.setBusy(fragment.isReadyFor(RalbeVanViewModel.Mode.ONLINE_CLOUD_V2));
    }
}
