/*
 * On any click, calls helper.openTakeSample(true, false). This is the same call made by the node
 * reading back button and by the radio type next button.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.NodeConfiguredFragment;

public final class NodeConfiguredClickListener2 implements View.OnClickListener {
    public final NodeConfiguredFragment fragment;

    @Override
    public final void onClick(View view) {
        NodeConfiguredFragment nodeConfiguredFragment = this.fragment;
        nodeConfiguredFragment.helper.openTakeSample(true, false);
    }

    public NodeConfiguredClickListener2(NodeConfiguredFragment nodeConfiguredFragment) {
        this.fragment = nodeConfiguredFragment;
    }
}
