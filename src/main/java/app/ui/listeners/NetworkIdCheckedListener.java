/*
 * Enables the fragment's textInputLayout and textLayout while the toggled button is checked and
 * disables both when it is unchecked, so both fields follow the switch.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;

public final class NetworkIdCheckedListener implements  CompoundButton.OnCheckedChangeListener{

    public final NetworkIdFragment fragment;

    public NetworkIdCheckedListener(NetworkIdFragment networkIdFragment) {
        fragment = networkIdFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.binding.textInputLayout.setEnabled(isChecked);
        fragment.binding.textLayout.setEnabled(isChecked);
    }

}
