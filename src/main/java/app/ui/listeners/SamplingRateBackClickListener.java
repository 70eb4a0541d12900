/*
 * Passes every click straight to fragment.progressListener.l().
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.SamplingRateFragment;

public final class SamplingRateBackClickListener implements View.OnClickListener{
    public final SamplingRateFragment fragment;

    public SamplingRateBackClickListener(SamplingRateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.progressListener.l();
    }
}
