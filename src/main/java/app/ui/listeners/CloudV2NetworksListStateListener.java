/*
 * Watches registration results for the networks list fragment and calls stopWaiting when a
 * result's ordinal is one of five listed values; every other result is ignored.
 */
package app.ui.listeners;

import app.setupwizard.handlers.SetupWizardViewModel;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworksListFragment;

import f.q.o_2;

import java.util.Objects;

public final class CloudV2NetworksListStateListener implements o_2 {
  public final CloudV2NetworksListFragment fragment;

  public CloudV2NetworksListStateListener(CloudV2NetworksListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void c(Object value) {
    SetupWizardViewModel.RegistrationResult result = (SetupWizardViewModel.RegistrationResult) value;
    Objects.requireNonNull(fragment);
    // Matching is by position in the RegistrationResult enum, so adding or reordering its
    // constants changes which results reach stopWaiting.
    int ordinal = result.ordinal();
    // Only these results end the registration step
    if (ordinal == 4 || ordinal == 11 || ordinal == 16 || ordinal == 23 || ordinal == 25) {
      fragment.stopWaiting();
    }
  }
}
