/*
 * Click handler that calls openFirmwareUpdate(true) on the activity's navigator. The navigator is
 * read on each click, not when the listener is built.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class ForceRefreshListener implements View.OnClickListener {
    public final MainActivity activity;

    public ForceRefreshListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.navigator.openFirmwareUpdate(true);
    }

}
