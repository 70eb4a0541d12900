package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

/**
 * Negative button of the "radio disabled" dialog: only closes it.
 */
public final class RadioDisabledCancelListener implements View.OnClickListener {
    public final MainActivity activity;

    public RadioDisabledCancelListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
