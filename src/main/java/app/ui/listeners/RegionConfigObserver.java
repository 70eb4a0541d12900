/*
 * Updates the region screen from each node config delivered through c. A null config is ignored;
 * otherwise the config's radio region becomes selectedRegion, and loading is set to whether that
 * region is non-null.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.RegionFragment;
import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import f.q.o_2;

public final class RegionConfigObserver implements o_2 {
  public final RegionFragment fragment;

  public RegionConfigObserver(RegionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void c(Object obj) {
    RegionFragment fragment = this.fragment;
    NodeConfig config = (NodeConfig) obj;
    if (config != null) {
      RadioRegionsConfigs.RadioRegion region = fragment.selectedRegion = config.getRadioConfig().getRegion();
      fragment.viewModel.setLoading(region != null);
    }
  }
}
