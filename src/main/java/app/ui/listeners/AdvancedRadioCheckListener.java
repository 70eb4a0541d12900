/*
 * Reacts to a compound button's checked change by writing into the fragment's shared
 * SetupWizardViewModel, so the wizard learns both that the radio setup was edited and what the new
 * ETSI flag is.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.setupwizard.handlers.SetupWizardViewModel;
import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;

public final class AdvancedRadioCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final AdvancedRadioOptionsFragment fragment;

  public AdvancedRadioCheckListener(AdvancedRadioOptionsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean b) {
    // The view model is read from the fragment on each callback rather than cached when the
    // listener is built.
    SetupWizardViewModel viewModel = fragment.viewModel;
    // Any change, including switching back, marks the config changed; etsiEnabled mirrors the
    // checked state.
    viewModel.configChanged = Boolean.TRUE;
    viewModel.etsiEnabled = b;
  }
}
