/*
 * A click handler that checks whether rvRalbeVanTestTips is GONE. In one case it passes the list
 * to a.x, in the other to a.m, and in both it passes a view and two float values to a.b0.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import g.g.b.v.a;

public final class ExpandCollapseClickListener implements View.OnClickListener {
    public ExpandCollapseClickListener(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void onClick(View view) {
        // This branch passes 0 and 180 for the clicked view; the other passes 180 and 0 for
        // detailsToggle.
        if (fragment.binding.rvRalbeVanTestTips.getVisibility() == View.GONE) {
            a.x(fragment.binding.rvRalbeVanTestTips);
            // This branch passes the clicked view itself, not ivRalbeVanTestTips. The two are the
            // same view only when this listener is set on that view.
            a.b0(view, 0.0f, 180.0f);
            return;
        }
        a.m(fragment.binding.rvRalbeVanTestTips);
        a.b0(fragment.binding.ivRalbeVanTestTips, 180.0f, 0.0f);
    }

    public final RalbeVanTestPerformingFragment fragment;
}
