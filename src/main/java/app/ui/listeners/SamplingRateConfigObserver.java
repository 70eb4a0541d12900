/*
 * Selects the sampling rate that matches each node config delivered through c; a null config is
 * ignored.
 */
package app.ui.listeners;

import app.setupwizard.handlers.SetupWizardViewModel;
import com.brivano.loadsensing.app.ui.fragments.SamplingRateFragment;
import com.brivano.ls.lib.config.NodeConfig;
import f.q.o_2;

public final class SamplingRateConfigObserver implements o_2 {
  public final SamplingRateFragment fragment;

  public SamplingRateConfigObserver(
      SamplingRateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void c(Object obj) {
    SamplingRateFragment fragment = this.fragment;
    NodeConfig config = (NodeConfig) obj;
    if (config != null) {
      int intValue = config.getSamplingRate();
      // The first entry whose count equals the config's rate is selected, stored and scrolled to;
      // with no match, nothing changes.
      for (int i = 0; i < fragment.samplingRates.size(); i++) {
        if (fragment.samplingRates.get(i).count == intValue) {
          fragment.adapter.selectedPosition = i;
          SetupWizardViewModel viewModel = fragment.viewModel;
          viewModel.samplingRate = intValue;
          viewModel.setLoading(true);
          fragment.binding.recyclerView.k0(i);
          return;
        }
      }
      return;
    }
  }
}
