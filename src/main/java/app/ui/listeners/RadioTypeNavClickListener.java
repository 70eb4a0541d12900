/*
 * Forward button on the radio type screen. It picks the next step from the view model's sampling
 * mode and passes that action id to listener.f.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.RadioTypeFragment;

public final class RadioTypeNavClickListener implements View.OnClickListener {
    public final RadioTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        RadioTypeFragment radioTypeFragment = this.fragment;
        // Mode 0 goes to sampling rate, 2 to cmt cloud type, and any other value to region.
        // RadioTypeNodeConfigObserver sets 0 for an unconfigured radio, 1 for a configured
        // non-cloud radio and 2 for a cloud radio.
        int i2 = radioTypeFragment.viewModel.samplingMode;
        if (i2 == 0) {
            radioTypeFragment.listener.f(R.id.action_radioTypeFragment_to_samplingRateFragment);
        } else if (i2 == 2) {
            radioTypeFragment.listener.f(R.id.action_radioTypeFragment_to_cmtCloudTypeFragment);
        } else {
            radioTypeFragment.listener.f(R.id.action_radioTypeFragment_to_regionFragment);
        }
    }

    public RadioTypeNavClickListener(RadioTypeFragment radioTypeFragment) {
        this.fragment = radioTypeFragment;
    }
}
