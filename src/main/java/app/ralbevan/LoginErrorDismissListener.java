/*
 * Dismiss handler for the login and wrong-id error dialog from CoverageErrorObserver. A click only
 * calls dismiss on the activity's current dialog.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;

public final class LoginErrorDismissListener implements View.OnClickListener {
    public final RalbeVanTestActivity activity;

    public LoginErrorDismissListener(RalbeVanTestActivity ralbeVanTestActivity) {
        this.activity = ralbeVanTestActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
