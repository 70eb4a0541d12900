package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import g.g.b.v.a;

/**
 * Shows or hides detailsContent and keeps the button label in step with it.
 */
public final class ToggleDetailsClickListener implements View.OnClickListener {
    public ToggleDetailsClickListener(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE; hidden content switches the label to hide_details, visible content back
        // to view_details.
        if (fragment.binding.detailsContent.getVisibility() == 8) {
            fragment.binding.detailsButton.setText(R.string.hide_details);
            a.x(fragment.binding.detailsContent);
            return;
        }
        fragment.binding.detailsButton.setText(R.string.view_details);
        a.m(fragment.binding.detailsContent);
    }

    public final RalbeVanTestPerformingFragment fragment;
}
