/*
 * On any click, calls the cmt cloud type fragment's listener.l() with no arguments. The clicked
 * view is not used, and no fragment state is touched.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CmtCloudTypeFragment;

public final class CmtCloudTypeBackClickListener implements View.OnClickListener {
    public final CmtCloudTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        CmtCloudTypeFragment cmtCloudTypeFragment = this.fragment;
        cmtCloudTypeFragment.listener.l();
    }

    public CmtCloudTypeBackClickListener(CmtCloudTypeFragment cmtCloudTypeFragment) {
        this.fragment = cmtCloudTypeFragment;
    }
}
