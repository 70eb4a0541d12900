/*
 * Click handler that moves the set-time flow forward by swapping a SetTimePerformingFragment into
 * the R.id.fcv_set_time container through the fragment's navigator.
 */
package app.settime.ui;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.settime.SetTimeFragment;
import com.brivano.loadsensing.app.ui.screens.settime.SetTimePerformingFragment;

/**
 * Navigates to performing set time fragment
 */
public final class SetTimeNextListener implements View.OnClickListener {

    public final SetTimeFragment fragment;

    public SetTimeNextListener(SetTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new fragment instance is built on every click, so repeated taps each request their own
        // replacement.
        fragment.navigator.replaceFragmentForward(
                new SetTimePerformingFragment(), R.id.fcv_set_time);
    }
}
