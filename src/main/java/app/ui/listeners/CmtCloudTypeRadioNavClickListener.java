/*
 * On any click, passes the action id from cmt cloud type to radio type to the fragment's
 * listener.e. The forward region button uses listener.f instead.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CmtCloudTypeFragment;

public final class CmtCloudTypeRadioNavClickListener implements View.OnClickListener {
    public final CmtCloudTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        CmtCloudTypeFragment cmtCloudTypeFragment = this.fragment;
        cmtCloudTypeFragment.listener.e(R.id.action_cmtCloudTypeFragment_to_radioTypeFragment);
    }

    public CmtCloudTypeRadioNavClickListener(CmtCloudTypeFragment cmtCloudTypeFragment) {
        this.fragment = cmtCloudTypeFragment;
    }
}
