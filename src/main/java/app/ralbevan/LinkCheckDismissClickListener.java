/*
 * Dismiss button for the link-check error dialog from CoverageErrorObserver. A click reads the
 * activity's dialog field at that moment and dismisses it.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;

public final class LinkCheckDismissClickListener implements View.OnClickListener {
    public final RalbeVanTestActivity activity;

    public LinkCheckDismissClickListener(RalbeVanTestActivity ralbeVanTestActivity) {
        this.activity = ralbeVanTestActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
