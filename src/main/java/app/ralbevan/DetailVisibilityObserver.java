/*
 * Shows or hides the fragment's details layout as the observed flag changes; hiding uses GONE, so
 * the hidden layout takes no space in the screen.
 */
package app.ralbevan;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class DetailVisibilityObserver implements Observer<Boolean> {

    public final RalbeVanTestFragment fragment;

    public DetailVisibilityObserver(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean detailsVisible) {
        fragment.binding.detailsLayout.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
    }

}
