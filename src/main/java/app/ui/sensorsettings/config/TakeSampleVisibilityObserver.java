/*
 * LiveData observer that shows or hides the take-sample container. When the value is true, it
 * shows the container and places a new TakeSampleFragment there, with the FROM_SENSOR_SETTINGS
 * argument set to true. When the value is false, it hides the container and, if a performing
 * fragment is held, calls showFinished(false) on it and drops the reference.
 */
package app.ui.sensorsettings.config;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleFragment;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

public final class TakeSampleVisibilityObserver implements Observer {
    public final SensorSettingsActivity activity;

    public TakeSampleVisibilityObserver(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SensorSettingsActivity sensorSettingsActivity = this.activity;
        // Unboxing a null value throws a NullPointerException here, before the visibility changes.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // GONE, not INVISIBLE, so the container takes up no space while hidden.
        sensorSettingsActivity.binding.fragmentOne.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        if (booleanValue) {
            TakeSampleFragment takeSampleFragment = new TakeSampleFragment();
            Bundle bundle = new Bundle();
            // The argument is set on a fresh Bundle for each new fragment, so every true emission
            // builds its own fragment and arguments.
            bundle.putBoolean("FROM_SENSOR_SETTINGS", true);
            takeSampleFragment.r0(bundle);
            sensorSettingsActivity.navigator.replaceFragmentForward(takeSampleFragment, R.id.fcv_take_sample);
            return;
        }
        TakeSamplePerformingFragment takeSamplePerformingFragment = sensorSettingsActivity.performingFragment;
        if (takeSamplePerformingFragment != null) {
            takeSamplePerformingFragment.showFinished(false);
            // The reference is cleared so that a later false emission does not call showFinished
            // on the same fragment again.
            sensorSettingsActivity.performingFragment = null;
        }
    }
}
