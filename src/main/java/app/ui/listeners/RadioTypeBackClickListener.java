/*
 * On any click, calls the radio type fragment's listener.l() with no arguments. The clicked view
 * is not used and no state changes.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.RadioTypeFragment;

public final class RadioTypeBackClickListener implements View.OnClickListener {
    public final RadioTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        RadioTypeFragment radioTypeFragment = this.fragment;
        radioTypeFragment.listener.l();
    }

    public RadioTypeBackClickListener(RadioTypeFragment radioTypeFragment) {
        this.fragment = radioTypeFragment;
    }
}
