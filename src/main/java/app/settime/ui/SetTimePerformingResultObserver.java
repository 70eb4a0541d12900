/*
 * Observes the set-time result and ends the hosting activity. A true value marks the progress bar
 * finished and finishes with RESULT_OK; a false value finishes with RESULT_CANCELED and leaves the
 * progress bar as it is. In both branches the Intent returned by g.a.a.a.a.m for the fragment's
 * navigator is handed to setResult before finish is called.
 */
package app.settime.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.ui.screens.settime.SetTimePerformingFragment;

/**
 * Set time set result observer to close activity
 */
public final class SetTimePerformingResultObserver implements Observer {

    public final SetTimePerformingFragment fragment;

    public SetTimePerformingResultObserver(SetTimePerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The raw Observer hands over an Object that is cast and unboxed, so every value delivered
        // here has to be a non-null Boolean.
        Boolean successResult = (Boolean) o;
        int resultCode;
        if (successResult) {
            resultCode = Activity.RESULT_OK;
            fragment.binding.progressBar.finishProgress();
            AppNavigator navigator = fragment.navigator;
            Intent intent = g.a.a.a.a.m(navigator);
            navigator.activity.setResult(resultCode, intent);
            navigator.activity.finish();
        } else {
            resultCode = Activity.RESULT_CANCELED;
            AppNavigator navigator = fragment.navigator;
            Intent intent = g.a.a.a.a.m(navigator);
            navigator.activity.setResult(resultCode, intent);
            navigator.activity.finish();
        }
    }
}
