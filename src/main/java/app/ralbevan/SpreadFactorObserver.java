/*
 * Shows the spread factor under test on the performing screen, formatting each non-null value into
 * the spread factor testing string.
 */
package app.ralbevan;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

/**
 * Observer that manages the spread factor state.
 */
public final class SpreadFactorObserver implements Observer<Integer> {

    public final RalbeVanTestPerformingFragment fragment;

    public SpreadFactorObserver(final RalbeVanTestPerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Integer value) {
        // A null value leaves the text unchanged.
        if (value != null) {
            fragment.binding.tvCurrentSpreadFactor.setText(fragment.getString(R.string.spread_factor_testing, value));
        }
    }
}
