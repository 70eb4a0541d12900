/*
 * On any click, passes the action id from cmt cloud type to region to the fragment's listener.f.
 * The radio type button uses listener.e instead.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CmtCloudTypeFragment;

public final class CmtCloudTypeRegionClickListener implements View.OnClickListener {
    public final CmtCloudTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        CmtCloudTypeFragment cmtCloudTypeFragment = this.fragment;
        cmtCloudTypeFragment.listener.f(R.id.action_cmtCloudTypeFragment_to_regionFragment);
    }

    public CmtCloudTypeRegionClickListener(CmtCloudTypeFragment cmtCloudTypeFragment) {
        this.fragment = cmtCloudTypeFragment;
    }
}
