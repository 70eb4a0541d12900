/*
 * Switches the screen into offline mode: it checks only the offline radio, hides the cloud
 * settings and result panels, and sets the view model to OFFLINE.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class OfflineModeClickListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public OfflineModeClickListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.offlineRadio.setChecked(true);
        fragment.binding.onlineRadio.setChecked(false);
        fragment.binding.linkCheckRadio.setChecked(false);
        fragment.binding.cloudSettingsPanel.setVisibility(View.GONE);
        // With isPerforming true, ConnectEnableObserver enables the start button without channel
        // or password input; isLinkChecking is cleared so that only one of the two flags is set
        // after this click.
        fragment.viewModel.isPerforming = true;
        fragment.viewModel.isLinkChecking = false;
        fragment.viewModel.mode = RalbeVanViewModel.Mode.OFFLINE;
        fragment.viewModel.setBusy(fragment.isReadyFor(RalbeVanViewModel.Mode.OFFLINE));
        fragment.binding.statusPanel.setVisibility(View.GONE);
        fragment.binding.detailsLayout.setVisibility(View.GONE);
        fragment.binding.actionsPanel.setVisibility(View.GONE);
    }
}
