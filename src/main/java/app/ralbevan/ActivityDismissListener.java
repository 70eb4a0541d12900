/*
 * Click listener that closes the dialog held by the given RalbeVanTestActivity; the activity's
 * dialog field is read at click time, so it must be set before any click.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;

public final class ActivityDismissListener implements View.OnClickListener {

    public final RalbeVanTestActivity activity;

    public ActivityDismissListener(RalbeVanTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
