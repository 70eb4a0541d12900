/*
 * Confirms the chosen point. When a passiveLocation is stored, it is returned as the
 * KEY_PHONE_LOCATION extra with RESULT_OK and the activity is finished. Otherwise the
 * null-location title and explanation are passed to f0, and the screen stays open.
 */
package app.getlocation.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

public final class ConfirmLocationListener implements View.OnClickListener {

    public final GetLocationActivity activity;

    public ConfirmLocationListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // MapClickListener stores passiveLocation on each map tap, so this branch is taken only
        // once a point has been stored.
        if (activity.passiveLocation != null) {
            Intent intent = new Intent();
            intent.putExtra("KEY_PHONE_LOCATION", activity.passiveLocation);
            // setResult runs before finish so the result is already set when the activity closes.
            activity.locationManager.activity.setResult(Activity.RESULT_OK, intent);
            activity.locationManager.activity.finish();
            timber.log.Timber.i(activity.passiveLocation.toString(), new Object[0]);
        } else {
            g.g.b.v.a.f0(activity.activityContext,
                    activity.getString(R.string.title_error_dialog_null_location),
                    activity.getString(R.string.explanation_error_dialog_null_location));
        }
    }
}
