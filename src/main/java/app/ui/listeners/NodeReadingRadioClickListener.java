/*
 * Leaves the node reading screen for the radio type step. It first switches the host activity's
 * button bars: the navigation buttons are shown and the configured-state buttons hidden.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.NodeReadingFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class NodeReadingRadioClickListener implements View.OnClickListener {
    public final NodeReadingFragment fragment;

    @Override
    public final void onClick(View view) {
        // The casts below require the fragment's activity to be a SetupWizardActivity; any other
        // activity throws ClassCastException.
        NodeReadingFragment nodeReadingFragment = this.fragment;
        ((SetupWizardActivity) nodeReadingFragment.activity).binding.llcBtnsNavigation.setVisibility(View.VISIBLE);
        ((SetupWizardActivity) nodeReadingFragment.activity).binding.llcBtnsConfigured.setVisibility(View.GONE);
        nodeReadingFragment.listener.f(R.id.action_nodeReadingFragment_to_radioTypeFragment);
    }

    public NodeReadingRadioClickListener(NodeReadingFragment nodeReadingFragment) {
        this.fragment = nodeReadingFragment;
    }
}
