package app.ralbevan;

import android.location.Location;
import android.location.LocationListener;

import androidx.annotation.NonNull;

/**
 * Receives the single location update requested by RalbeVanTestActivity and hands it to the
 * LocationUpdateListener.
 */
public final class SingleLocationListener implements LocationListener {
    public final LocationUpdateListener listener;

    public SingleLocationListener(LocationUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        listener.onLocation(location);
    }
}
