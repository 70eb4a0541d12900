/*
 * Starts the factory reset flow by showing a FactoryResetPerformingFragment in the
 * fcv_factory_reset container through the fragment's navigator. Each click builds a new fragment
 * instance.
 */
package ui.screens.factoryreset.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.factoryreset.FactoryResetFragment;
import com.brivano.loadsensing.app.ui.screens.factoryreset.FactoryResetPerformingFragment;

public final class StartResetClickListener implements View.OnClickListener {
  public final FactoryResetFragment fragment;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    this.fragment.navigator.replaceFragmentForward(new FactoryResetPerformingFragment(), R.id.fcv_factory_reset);
  }

  public StartResetClickListener(FactoryResetFragment factoryResetFragment) {
    this.fragment = factoryResetFragment;
  }
}
