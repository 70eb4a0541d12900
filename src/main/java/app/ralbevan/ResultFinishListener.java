/*
 * Sets RESULT_OK on the setup fragment's activity and finishes it, doing for this screen what
 * PerformingFinishListener does for the performing screen.
 */
package app.ralbevan;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class ResultFinishListener implements View.OnClickListener {
    public final RalbeVanTestFragment fragment;

    public ResultFinishListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigationHelper.activity.setResult(Activity.RESULT_OK);
        fragment.navigationHelper.activity.finish();
    }
}
