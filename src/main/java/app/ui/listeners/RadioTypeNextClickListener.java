/*
 * Next button on the radio type screen. It goes to node reading when nodes are pending, or
 * otherwise straight to the take-sample flow.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.RadioTypeFragment;
import radio.coverage.HeaderedDataItem;

import java.util.List;

public final class RadioTypeNextClickListener implements View.OnClickListener {
    public final RadioTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        RadioTypeFragment radioTypeFragment = this.fragment;
        List<HeaderedDataItem> list = radioTypeFragment.viewModel.pendingNodes;
        // A null or empty pendingNodes list calls helper.openTakeSample(true, false) with a
        // reverse slide animation. A non-empty list passes the node reading action to listener.e
        // instead.
        if (list != null && !list.isEmpty()) {
            radioTypeFragment.listener.e(R.id.action_radioTypeFragment_to_nodeReadingFragment);
        } else {
            radioTypeFragment.helper.openTakeSample(true, false);
            radioTypeFragment.g().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public RadioTypeNextClickListener(RadioTypeFragment radioTypeFragment) {
        this.fragment = radioTypeFragment;
    }
}
