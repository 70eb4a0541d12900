/*
 * Handles the Done action of the coordinate search field. An empty field just hides the field and
 * shows the content layout again. Otherwise the text must hold exactly one comma between a
 * latitude in [-90, 90] and a longitude in [-180, 180]. Valid input becomes a LatLng passed to
 * selectLocation, while invalid input shows the coordinates error, calls F and closes the search.
 * It always returns false, so the action is never marked as consumed.
 */
package app.getlocation.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

public final class CoordinateEditorListener implements TextView.OnEditorActionListener {

    public final GetLocationActivity activity;

    public CoordinateEditorListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (activity.binding.searchField.getText().toString().isEmpty()) {
                activity.binding.searchField.setVisibility(View.GONE);
                activity.binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                String input = activity.binding.searchField.getText().toString();
                // Counting commas first rejects text such as "1,2,3", whose split would still
                // yield two numeric first parts.
                int commaCount = 0;
                for (int i = 0; i < input.length(); i++) {
                    if (input.charAt(i) == ',') {
                        commaCount++;
                    }
                }
                boolean valid;
                if (commaCount == 1) {
                    // Keep empty parts so that "lat," is rejected as invalid
                    String[] parts = input.split(",", -1);
                    try {
                        double latitude = Double.parseDouble(parts[0]);
                        double longitude = Double.parseDouble(parts[1]);
                        // Bounds are inclusive: "90,-180" passes, while "95,0" fails the latitude
                        // check; parseDouble ignores surrounding spaces, so "45.5, 9.2" gives 45.5
                        // and 9.2 and is valid.
                        valid = !(latitude > 90.0) && !(longitude > 180.0) && !(latitude < -90.0)
                                && !(longitude < -180.0);
                    } catch (NumberFormatException e) {
                        // Non-numeric parts such as "abc,1", or the empty second part of "45,",
                        // end up here and make the input invalid.
                        timber.log.Timber.i(e);
                        valid = false;
                    }
                } else {
                    valid = false;
                }
                if (valid) {
                    // The text has already passed validation, so this parse is expected to
                    // succeed; trim drops outer spaces before the split.
                    String[] parts = activity.binding.searchField.getText().toString().trim().split(",");
                    LatLng point = new LatLng();
                    try {
                        point.d(Double.parseDouble(parts[0]));
                        point.e(Double.parseDouble(parts[1]));
                    } catch (NumberFormatException e) {
                        timber.log.Timber.e("Invalid coordinates input", new Object[0]);
                    }
                    activity.selectLocation(point);
                } else {
                    g.g.b.v.a.f0(activity.activityContext, activity.getString(R.string.coordinates_error),
                            activity.getString(R.string.explanation_error_entered_coordinates));
                    g.g.b.v.a.F(activity);
                    activity.closeSearch();
                }
            }
        }
        return false;
    }
}
