/*
 * Enables or greys out the fragment's start button each time the observed flag changes. It reads
 * the form fields and the view model's mode flags at that moment, not when the observer was
 * created. A false flag, or no matching case, disables the button at 0.3 alpha.
 */
package app.ralbevan;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class ConnectEnableObserver implements Observer<Boolean> {

    public final RalbeVanTestFragment fragment;

    public ConnectEnableObserver(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean showConnect) {
        // The channel is trimmed but the password is not, so a password of only spaces still
        // counts as filled; for example, channel "868" with password " " enables the button.
        if (showConnect
                && !TextUtils.isEmpty(fragment.binding.channelLayout.getEditText().getText().toString().trim())
                && !TextUtils.isEmpty(fragment.binding.passwordLayout.getEditText().getText().toString())) {
            fragment.binding.startButton.setEnabled(true);
            fragment.binding.startButton.setAlpha(1.0f);

        } else if (showConnect
                && !TextUtils.isEmpty(fragment.binding.userNameLayout.getEditText().getText().toString().trim())
                && !TextUtils.isEmpty(fragment.binding.passwordLayout.getEditText().getText().toString())) {
            fragment.binding.startButton.setEnabled(true);
            fragment.binding.startButton.setAlpha(1.0f);

        } else if (showConnect && fragment.viewModel.isPerforming) {
            fragment.binding.startButton.setEnabled(true);
            fragment.binding.startButton.setAlpha(1.0f);

        } else if (showConnect && fragment.viewModel.isLinkChecking) {
            fragment.binding.startButton.setEnabled(true);
            fragment.binding.startButton.setAlpha(1.0f);

        } else {
            fragment.binding.startButton.setEnabled(false);
            fragment.binding.startButton.setAlpha(0.3f);
        }
    }
}
