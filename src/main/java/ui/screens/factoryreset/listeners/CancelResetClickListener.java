/*
 * Leaves the factory reset screen without resetting. The click only calls the fragment navigator's
 * finishWithResult and never touches FactoryResetViewModel.
 */
package ui.screens.factoryreset.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.factoryreset.FactoryResetFragment;

public final class CancelResetClickListener implements View.OnClickListener {
  public final FactoryResetFragment fragment;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.fragment.navigator.finishWithResult();
  }

  public CancelResetClickListener(FactoryResetFragment factoryResetFragment) {
    this.fragment = factoryResetFragment;
  }
}
