/*
 * Swaps the progress bar and the recycler view, so after each change only one of them is visible.
 * The Boolean is unboxed, so a null value throws NullPointerException.
 */
package app.ui.screens.sensorsettings.vw.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWAdvancedSettingsFragment;

public final class VWAdvancedVisibilityObserver implements Observer<Boolean> {
    public final VWAdvancedSettingsFragment fragment;

    public VWAdvancedVisibilityObserver(VWAdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean show) {
        fragment.binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        fragment.binding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
