/*
 * Click handler for the details button. It checks whether rvRalbeVanTestDetails is GONE, sets the
 * matching button label, and passes the list to a.x or a.m.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import g.g.b.v.a;

public final class ToggleDetailsClickListener implements View.OnClickListener {
    public ToggleDetailsClickListener(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Hidden content switches the label to hide_details, visible content back
        // to view_details.
        if (fragment.binding.rvRalbeVanTestDetails.getVisibility() == View.GONE) {
            fragment.binding.btnRalbeVanTestDetails.setText(R.string.hide_details);
            // Only GONE counts as hidden here. A list that is INVISIBLE takes the second branch
            // and is passed to a.m.
            a.x(fragment.binding.rvRalbeVanTestDetails);
            return;
        }
        fragment.binding.btnRalbeVanTestDetails.setText(R.string.view_details);
        a.m(fragment.binding.rvRalbeVanTestDetails);
    }

    public final RalbeVanTestPerformingFragment fragment;
}
