/*
 * Click handler that leaves the change-node-Id form through the fragment's navigator via
 * finishWithResult, whatever view was clicked; nothing is submitted.
 */
package app.ui.changenodeid;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.changenodeid.ChangeNodeIdFragment;

/**
 * Listener for cancel - navigates back.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final ChangeNodeIdFragment fragment;

    public CancelClickListener(final ChangeNodeIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.fragmentNavigator.finishWithResult();
    }
}
