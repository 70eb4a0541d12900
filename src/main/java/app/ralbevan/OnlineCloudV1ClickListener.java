/*
 * Selects the first cloud option: it shows the channel field, hides the user name field, and sets
 * the mode to ONLINE_CLOUD_V1.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class OnlineCloudV1ClickListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public OnlineCloudV1ClickListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.cloudV1Radio.setChecked(true);
        fragment.binding.cloudV2Radio.setChecked(false);

        // With isCloudV2 false, ServerVersionTextWatcher checks readiness against ONLINE_CLOUD_V1;
        // isPerforming and isLinkChecking are left as they were, unlike in the offline and
        // link-check listeners.
        fragment.viewModel.isCloudV2 = false;
        fragment.binding.userNameLayout.setVisibility(View.GONE);
        fragment.binding.channelLayout.setVisibility(View.VISIBLE);
        fragment.binding.passwordLayout.setHint(fragment.y(R.string.cmt_cloud_server_password));
        fragment.viewModel.mode = RalbeVanViewModel.Mode.ONLINE_CLOUD_V1;
        // The busy state is recomputed at once for the new mode rather than on the next text edit.
        fragment.viewModel.setBusy(fragment.isReadyFor(RalbeVanViewModel.Mode.ONLINE_CLOUD_V1));
    }
}
