/*
 * On any click, calls the cloud v2 networks fragment's listener.l() with no arguments. The clicked
 * view is ignored, and no state is read or written before the call.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworksListFragment;

public final class CloudV2NetworksNavClickListener implements View.OnClickListener {
    public final CloudV2NetworksListFragment fragment;

    @Override
    public final void onClick(View view) {
        CloudV2NetworksListFragment cloudV2NetworksListFragment = this.fragment;
        cloudV2NetworksListFragment.listener.l();
    }

    public CloudV2NetworksNavClickListener(CloudV2NetworksListFragment cloudV2NetworksListFragment) {
        this.fragment = cloudV2NetworksListFragment;
    }
}
