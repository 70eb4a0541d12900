/*
 * Click listener that finishes the fragment's activity without setting a result, unlike the
 * listeners that set RESULT_OK first.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class FinishClickListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public FinishClickListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
