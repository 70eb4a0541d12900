/*
 * On any click, passes the action id for going from the cloud v2 networks list to cloud v2 login
 * to the fragment's listener.e. The clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworksListFragment;

public final class CloudV2LoginClickListener2 implements View.OnClickListener {
    public final CloudV2NetworksListFragment fragment;

    @Override
    public final void onClick(View view) {
        CloudV2NetworksListFragment cloudV2NetworksListFragment = this.fragment;
        cloudV2NetworksListFragment.listener.e(R.id.action_cloudV2NetworksListFragment_to_cloudV2LoginFragment);
    }

    public CloudV2LoginClickListener2(CloudV2NetworksListFragment cloudV2NetworksListFragment) {
        this.fragment = cloudV2NetworksListFragment;
    }
}
