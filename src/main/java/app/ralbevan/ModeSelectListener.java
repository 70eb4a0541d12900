/*
 * Switches the test form to online mode on click. Only the online radio is left checked, and the
 * cloud settings and status panels are shown. The performing and link check flags are cleared, and
 * the cloud mode is picked from isCloudV2.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class ModeSelectListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public ModeSelectListener(final RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.binding.offlineRadio.setChecked(false);
        fragment.binding.onlineRadio.setChecked(true);
        fragment.binding.linkCheckRadio.setChecked(false);
        // The busy flag takes the fragment's readiness result for online mode.
        fragment.viewModel.setBusy(fragment.isReadyFor(fragment.onlineMode));
        fragment.binding.cloudSettingsPanel.setVisibility(View.VISIBLE);
        fragment.viewModel.isPerforming = false;
        fragment.viewModel.isLinkChecking = false;
        fragment.viewModel.mode = fragment.viewModel.isCloudV2 ? RalbeVanViewModel.Mode.ONLINE_CLOUD_V2 : RalbeVanViewModel.Mode.ONLINE_CLOUD_V1;
        fragment.binding.statusPanel.setVisibility(View.VISIBLE);

        // Actions and details stay hidden once a test has started; a null value counts as not
        // started, since Boolean.TRUE.equals returns false for null.
        if (!Boolean.TRUE.equals(fragment.viewModel.isTestStarted.getValue())) {
            fragment.binding.actionsPanel.setVisibility(View.VISIBLE);
            fragment.binding.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
}
