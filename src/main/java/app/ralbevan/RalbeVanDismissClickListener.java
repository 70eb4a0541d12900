/*
 * Dismiss handler for the config-loading error dialog from CoverageErrorObserver. A click just
 * calls dismiss on the activity's dialog field.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;

public final class RalbeVanDismissClickListener implements View.OnClickListener {
    public final RalbeVanTestActivity activity;

    public RalbeVanDismissClickListener(RalbeVanTestActivity ralbeVanTestActivity) {
        this.activity = ralbeVanTestActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
