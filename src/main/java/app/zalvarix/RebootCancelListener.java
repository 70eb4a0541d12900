/*
 * Click handler that ends the reboot screen through the fragment's navigator finishWithResult,
 * whatever view was clicked.
 */
package app.zalvarix;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.zalvarix.ZalvaRixFragment;

public final class RebootCancelListener implements View.OnClickListener {
    public final ZalvaRixFragment fragment;

    public RebootCancelListener(ZalvaRixFragment zalvaRixFragment) {
        this.fragment = zalvaRixFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.navigator.finishWithResult();
    }
}
