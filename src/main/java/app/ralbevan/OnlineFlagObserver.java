/*
 * Copies each non-null value from the observed online flag into the fragment's isOnline field.
 */
package app.ralbevan;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

/**
 * Observer that manages the online flag state.
 */
public final class OnlineFlagObserver implements Observer<Boolean> {

    public final RalbeVanTestFragment fragment;

    public OnlineFlagObserver(final RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Boolean online) {
        // A null value keeps the previous flag.
        if (online != null) {
            fragment.isOnline = online;
        }
    }
}
