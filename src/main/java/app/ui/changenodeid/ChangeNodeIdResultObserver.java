/*
 * Reacts to the boolean result of a node Id change by closing the hosting activity through the
 * fragment's AppNavigator. True completes the progress bar and sets RESULT_OK; false sets
 * RESULT_CANCELED.
 */
package app.ui.changenodeid;

import android.app.Activity;
import android.content.Intent;

import com.brivano.loadsensing.app.ui.screens.changenodeid.ChangeNodeIdPerformingFragment;

import f.q.o_2;

import app.core.di.AppNavigator;

/**
 * Observes node Id change result.
 */
public final class ChangeNodeIdResultObserver implements o_2 {

    public final ChangeNodeIdPerformingFragment fragment;

    public ChangeNodeIdResultObserver(final ChangeNodeIdPerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(final Object o) {
        // Unboxing needs a non-null value, so only TRUE or FALSE may be posted.
        final Boolean result = (Boolean) o;

        // Both outcomes finish the activity with the same intent; only the result code differs.
        if (result) {
            // Only the success path completes the progress bar before the activity finishes.
            fragment.binding.progressBar.finishProgress();
            final AppNavigator navigator = fragment.appNavigator;
            final Intent intent = g.a.a.a.a.m(navigator);
            navigator.activity.setResult(Activity.RESULT_OK, intent);
            navigator.activity.finish();
        } else {
            final AppNavigator navigator = fragment.appNavigator;
            final Intent intent = g.a.a.a.a.m(navigator);
            navigator.activity.setResult(Activity.RESULT_CANCELED, intent);
            navigator.activity.finish();
        }
    }
}
