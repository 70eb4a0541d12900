/*
 * Back button on the node reading screen. It clears the view model's isSetupDone, then calls
 * helper.openTakeSample(true, false) as other screens do. It then sets a left-to-right slide
 * animation on the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.NodeReadingFragment;

public final class NodeReadingBackClickListener implements View.OnClickListener {
    public final NodeReadingFragment fragment;

    @Override
    public final void onClick(View view) {
        NodeReadingFragment nodeReadingFragment = this.fragment;
        nodeReadingFragment.viewModel.isSetupDone = false;
        nodeReadingFragment.helper.openTakeSample(true, false);
        // The slide runs the reverse way of a forward step: in from the left and out to the right.
        nodeReadingFragment.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public NodeReadingBackClickListener(NodeReadingFragment nodeReadingFragment) {
        this.fragment = nodeReadingFragment;
    }
}
