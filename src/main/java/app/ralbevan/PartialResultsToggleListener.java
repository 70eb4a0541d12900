/*
 * Toggles the partial results list on each click and switches the button label between view and
 * hide.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import g.g.b.v.a;

public final class PartialResultsToggleListener implements View.OnClickListener {

    public final RalbeVanTestPerformingFragment fragment;

    public PartialResultsToggleListener(RalbeVanTestPerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The list's current visibility decides which way to toggle: only GONE counts as hidden,
        // so a list that is INVISIBLE takes the else branch and gets the view label.
        if (fragment.binding.rvRalbeVanPartialResults.getVisibility() == View.GONE) {
            fragment.binding.btnRalbeVanPartialResults.setText(R.string.hide_partial_results);
            a.x(fragment.binding.rvRalbeVanPartialResults);

        } else {
            fragment.binding.btnRalbeVanPartialResults.setText(R.string.view_partial_results);
            a.m(fragment.binding.rvRalbeVanPartialResults);
        }
    }

}
