/*
 * Stop handler on the LaserPointPerformingFragment screen. It clears the view model's running
 * subscriptions, sends the indefinite-pointing request through startPointing, and then navigates
 * backward to a new JalnoTiaFragment.
 */
package app.jalnotia;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.LaserPointPerformingFragment;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaFragment;

public final class JalnoTiaStopListener implements View.OnClickListener {

    public final LaserPointPerformingFragment f;

    public JalnoTiaStopListener(LaserPointPerformingFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        // Cleared first: clearing after startPointing() disposed the stop request it had just added.
        f.viewModel.disposables.clear();
        f.viewModel.startPointing();
        // Navigation does not wait for the request; the request's outcome is only logged by the
        // view model's shared handlers.
        f.navigator.replaceFragmentBackward(new JalnoTiaFragment(), R.id.fcv_laser_pointing);
    }
}
