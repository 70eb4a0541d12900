package app.zalvarix;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.ui.screens.zalvarix.ZalvaRixPerformingFragment;

import java.util.Objects;

/**
 * Closes the reboot screen once rebootResult reports an outcome. The activity finishes on success
 * and on failure alike.
 */
public final class RebootResultObserver implements Observer {
    public final ZalvaRixPerformingFragment fragment;

    public RebootResultObserver(ZalvaRixPerformingFragment zalvaRixPerformingFragment) {
        this.fragment = zalvaRixPerformingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ZalvaRixPerformingFragment zalvaRixPerformingFragment = this.fragment;
        // A null value here throws when it is unboxed in the if below.
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(zalvaRixPerformingFragment);
        if (bool) {
            // Only the success path calls disposables.b() before the activity finishes.
            zalvaRixPerformingFragment.viewModel.disposables.clear();
            AppNavigator navigator = zalvaRixPerformingFragment.navigator;
            Intent intent = g.a.a.a.a.m(navigator);
            // -1 is Activity.RESULT_OK, so the caller can tell a successful reboot from a failed
            // one.
            navigator.activity.setResult(-1, intent);
            navigator.activity.finish();
        } else {
            AppNavigator navigator = zalvaRixPerformingFragment.navigator;
            Intent intent = g.a.a.a.a.m(navigator);
            // 0 is Activity.RESULT_CANCELED. It carries the same kind of result intent as the
            // success path.
            navigator.activity.setResult(0, intent);
            navigator.activity.finish();
        }
    }
}
