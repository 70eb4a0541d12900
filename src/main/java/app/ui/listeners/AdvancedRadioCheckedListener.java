/*
 * Handles the ADR switch on the advanced radio options screen. Each toggle is written into the
 * fragment's SetupWizardViewModel, and the tx power section is shown or hidden to match.
 * AdvancedRadioConfigObserver2 attaches this listener only after it has set the switch's checked
 * state, so that first setChecked never reaches this listener.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;
import app.setupwizard.handlers.SetupWizardViewModel;

public final class AdvancedRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AdvancedRadioOptionsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AdvancedRadioOptionsFragment advancedRadioOptionsFragment = this.fragment;
        // configChanged is set on every toggle. While it is true, AdvancedRadioConfigObserver2
        // stops copying the stored radio config into the view model, so this choice is not
        // overwritten when the observer fires again.
        advancedRadioOptionsFragment.viewModel.configChanged = Boolean.TRUE;
        advancedRadioOptionsFragment.viewModel.adrEnabled = Boolean.valueOf(z);
        // ADR on hides tx power and resets txPowerText to the default. Off shows it again at the
        // default, not at the earlier choice.
        if (z) {
            advancedRadioOptionsFragment.binding.secondSection.setVisibility(View.GONE);
            SetupWizardViewModel radioSetupViewModel = advancedRadioOptionsFragment.viewModel;
            radioSetupViewModel.txPowerText = radioSetupViewModel.getDefaultTxPower();
            return;
        }
        advancedRadioOptionsFragment.binding.secondSection.setVisibility(View.VISIBLE);
        advancedRadioOptionsFragment.binding.thirdSpinner.setSelection(advancedRadioOptionsFragment.txPowerAdapter.getPosition(advancedRadioOptionsFragment.viewModel.getDefaultTxPower()));
    }

    public AdvancedRadioCheckedListener(AdvancedRadioOptionsFragment advancedRadioOptionsFragment) {
        this.fragment = advancedRadioOptionsFragment;
    }
}
