/*
 * Handles the outcome of a pointing-mode request on the JalnoTiaFragment screen. A TRUE result
 * replaces the fragment in fcv_laser_pointing with LaserPointPerformingFragment. A FALSE result
 * shows an error dialog and sets pointingEnabled back to TRUE, undoing the FALSE that
 * LaserPointStartListener set before sending the request. A null from getIfNotHandled does
 * nothing.
 */
package app.jalnotia;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.LaserPointPerformingFragment;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaFragment;

import app.ui.filters.SingleEvent;
import app.ui.widgets.GenericDialog;

public final class JalnoTiaPointingResultObserver implements Observer {

    public final JalnoTiaFragment f;

    public JalnoTiaPointingResultObserver(JalnoTiaFragment f) {
        this.f = f;
    }

    @Override
    public final void onChanged(Object o) {
        SingleEvent event = (SingleEvent) o;
        Boolean result = (Boolean) event.getIfNotHandled();
        if (result != null) {
            if (result) {
                f.navigator.replaceFragmentForward(new LaserPointPerformingFragment(), R.id.fcv_laser_pointing);
            } else {
                GenericDialog dialog = new GenericDialog(f.activity);
                dialog.setTitleRes(R.string.title_error_setting_pointing_mode_laser);
                dialog.setDescriptionRes(R.string.explanation_error_setting_pointing_mode_laser);
                // Because the dialog is not cancelable, it closes only through the OK button,
                // whose listener only dismisses it.
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.ok, new DialogDismissListener(dialog));
                dialog.show();
                f.viewModel.pointingEnabled.setValue(Boolean.TRUE);
            }
        }
    }
}
