/*
 * On click, passes progressListener.f one action ID. Any nonzero samplingMode gets the action
 * toward networkSizeFragment, and mode 0 gets the action toward radioTypeFragment.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.SamplingRateFragment;

public final class SamplingRateNextClickListener implements View.OnClickListener{
    public final SamplingRateFragment fragment;

    public SamplingRateNextClickListener(SamplingRateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.viewModel.samplingMode != 0)
        {
            fragment.progressListener.f(R.id.action_samplingRateFragment_to_networkSizeFragment);
        }

        else
        {
            fragment.progressListener.f(R.id.action_samplingRateFragment_to_radioTypeFragment);
        }
    }
}
