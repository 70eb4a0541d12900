package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworksListFragment;

public final class CloudV2NetworksRetryClickListener implements View.OnClickListener {
    public final CloudV2NetworksListFragment fragment;

    @Override
    public final void onClick(View view) {
        CloudV2NetworksListFragment cloudV2NetworksListFragment = this.fragment;
        // Status text depends on whether the node is already registered.
        if (cloudV2NetworksListFragment.viewModel.isNodeRegistered) {
            cloudV2NetworksListFragment.binding.titleView.setText(R.string.node_registered_waiting_for_lora_session_activation);
        } else {
            cloudV2NetworksListFragment.binding.titleView.setText(R.string.waiting_for_lora_session_activation);
        }
        // Old session status is cleared before waiting starts; the node is then configured for the
        // chosen network, which goes on to registering it and waiting for its LoRa session.
        cloudV2NetworksListFragment.viewModel.clearSessionStatus();
        cloudV2NetworksListFragment.startWaiting();
        cloudV2NetworksListFragment.viewModel.loginCloudV2();
    }

    public CloudV2NetworksRetryClickListener(CloudV2NetworksListFragment cloudV2NetworksListFragment) {
        this.fragment = cloudV2NetworksListFragment;
    }
}
