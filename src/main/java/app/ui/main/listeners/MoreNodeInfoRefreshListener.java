/*
 * Click handler that, on each click, calls releaseResources on the fragment it was created with,
 * and does nothing else.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MoreNodeInfoFragment;

public final class MoreNodeInfoRefreshListener implements View.OnClickListener {
    public final MoreNodeInfoFragment fragment;

    public MoreNodeInfoRefreshListener(final MoreNodeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.releaseResources();
    }

}
