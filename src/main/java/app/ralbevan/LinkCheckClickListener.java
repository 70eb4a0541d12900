/*
 * Switches the screen into link-check mode: it checks only the link-check radio, hides the cloud
 * settings and result panels, and sets the view model's flags and mode to match.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class LinkCheckClickListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public LinkCheckClickListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.offlineRadio.setChecked(false);
        fragment.binding.onlineRadio.setChecked(false);
        fragment.binding.linkCheckRadio.setChecked(true);
        fragment.binding.cloudSettingsPanel.setVisibility(View.GONE);
        // With isLinkChecking true and isPerforming false, ConnectEnableObserver can enable the
        // start button without any form input.
        fragment.viewModel.isPerforming = false;
        fragment.viewModel.isLinkChecking = true;
        fragment.viewModel.mode = RalbeVanViewModel.Mode.LINK_CHECK;
        // The mode is passed to isReadyFor explicitly, and its result becomes the busy state.
        fragment.viewModel.setBusy(fragment.isReadyFor(RalbeVanViewModel.Mode.LINK_CHECK));
        fragment.binding.statusPanel.setVisibility(View.GONE);
        fragment.binding.detailsLayout.setVisibility(View.GONE);
        fragment.binding.actionsPanel.setVisibility(View.GONE);
    }
}
