package app.zalvarix;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.zalvarix.ZalvaRixFragment;
import com.brivano.loadsensing.app.ui.screens.zalvarix.ZalvaRixPerformingFragment;

/**
 * Click handler for the reboot screen's start button. It moves the flow forward to the performing
 * step.
 */
public final class RebootStartListener implements View.OnClickListener {
    public final ZalvaRixFragment fragment;

    public RebootStartListener(ZalvaRixFragment zalvaRixFragment) {
        this.fragment = zalvaRixFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Puts a new ZalvaRixPerformingFragment into the fcv_reebot_node container. Nothing here
        // guards against a second click.
        this.fragment.navigator.replaceFragmentForward(new ZalvaRixPerformingFragment(), R.id.fcv_reebot_node);
    }
}
