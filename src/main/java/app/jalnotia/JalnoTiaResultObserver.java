/*
 * When a TRUE event arrives, replaces the fragment in fcv_laser_pointing with a new
 * JalnoTiaFragment, moving back from the performing screen. FALSE, or a null from getIfNotHandled,
 * leaves the screen as it is.
 */
package app.jalnotia;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.LaserPointPerformingFragment;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaFragment;

import app.ui.filters.SingleEvent;

public final class JalnoTiaResultObserver implements Observer {

    public final LaserPointPerformingFragment f;

    public JalnoTiaResultObserver(LaserPointPerformingFragment f) {
        this.f = f;
    }

    @Override
    public final void onChanged(Object o) {
        SingleEvent event = (SingleEvent) o;
        Boolean result = (Boolean) event.getIfNotHandled();
        if (result != null && result) {
            f.navigator.replaceFragmentForward(new JalnoTiaFragment(), R.id.fcv_laser_pointing);
        }
    }
}
