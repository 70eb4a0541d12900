/*
 * Observer of the reboot result that finishes the activity with a result code. On true, it clears
 * the view model's disposables and sets RESULT_OK. On false, it sets RESULT_CANCELED without
 * clearing. Both branches attach an intent built from the navigator and then call finish.
 */
package app.zalvarix;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.ui.screens.zalvarix.ZalvaRixPerformingFragment;

import java.util.Objects;

public final class RebootResultObserver implements Observer {
    public final ZalvaRixPerformingFragment fragment;

    public RebootResultObserver(ZalvaRixPerformingFragment zalvaRixPerformingFragment) {
        this.fragment = zalvaRixPerformingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ZalvaRixPerformingFragment zalvaRixPerformingFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(zalvaRixPerformingFragment);
        // Unboxing a null value throws a NullPointerException, so neither branch runs.
        if (bool) {
            // Clearing first disposes of the running subscriptions before the activity closes, and
            // this happens on the success path only.
            zalvaRixPerformingFragment.viewModel.disposables.clear();
            AppNavigator navigator = zalvaRixPerformingFragment.navigator;
            Intent intent = g.a.a.a.a.m(navigator);
            // The result code lets the caller tell a successful reboot from a failed one.
            navigator.activity.setResult(Activity.RESULT_OK, intent);
            navigator.activity.finish();
        } else {
            AppNavigator navigator = zalvaRixPerformingFragment.navigator;
            Intent intent = g.a.a.a.a.m(navigator);
            // It carries the same kind of result intent as the success path.
            navigator.activity.setResult(Activity.RESULT_CANCELED, intent);
            navigator.activity.finish();
        }
    }
}
