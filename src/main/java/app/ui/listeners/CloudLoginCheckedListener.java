/*
 * On a toggle, sets loading only when the button is checked and g.a.a.a.a.E is false for both
 * inputs. It then copies the checkbox state into isLoggedIn.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;

public final class CloudLoginCheckedListener implements CompoundButton.OnCheckedChangeListener{
    public final CloudV2LoginFragment fragment;

    public CloudLoginCheckedListener(CloudV2LoginFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.viewModel.setLoading(isChecked &&
                !g.a.a.a.a.E(fragment.binding.inputOne) &&
                !g.a.a.a.a.E(fragment.binding.inputTwo));
        // This reads binding.checkBox rather than isChecked, so the two agree only when that
        // checkbox is the toggled button.
        fragment.viewModel.isLoggedIn = fragment.binding.checkBox.isChecked();
    }
}
