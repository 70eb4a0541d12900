/*
 * On any click, calls showWaitingScreen on the cloud v2 network token fragment. Nothing else is
 * read or changed, and the clicked view is unused.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworkTokenFragment;

public final class CloudV2TokenClickListener2 implements View.OnClickListener {
    public final CloudV2NetworkTokenFragment fragment;

    @Override
    public final void onClick(View view) {
        CloudV2NetworkTokenFragment cloudV2NetworkTokenFragment = this.fragment;
        cloudV2NetworkTokenFragment.showWaitingScreen();
    }

    public CloudV2TokenClickListener2(CloudV2NetworkTokenFragment cloudV2NetworkTokenFragment) {
        this.fragment = cloudV2NetworkTokenFragment;
    }
}
