/*
 * Sets RESULT_OK on the navigation helper's activity and then finishes it; the result has to be
 * set before finish for the caller to receive it.
 */
package app.ralbevan;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

/**
 * Listener to finish the result activity for a performing test.
 */
public final class PerformingFinishListener implements View.OnClickListener {

    public final RalbeVanTestPerformingFragment performingFragment;

    public PerformingFinishListener(RalbeVanTestPerformingFragment performingFragment) {
        this.performingFragment = performingFragment;
    }

    @Override
    public void onClick(View v) {
        performingFragment.navigationHelper.activity.setResult(Activity.RESULT_OK);
        performingFragment.navigationHelper.activity.finish();
    }
}
