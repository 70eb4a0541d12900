/*
 * Receives values through c and stores each one as the fragment's nodeConfig, replacing the
 * earlier value; a value that is not a NodeConfig fails the cast with ClassCastException.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;
import com.brivano.ls.lib.config.NodeConfig;

import f.q.o_2;

public final class AdvancedRadioConfigObserver implements o_2 {
  public final AdvancedRadioOptionsFragment fragment;

  public AdvancedRadioConfigObserver(AdvancedRadioOptionsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void c(Object value) {
    fragment.nodeConfig = (NodeConfig) value;
  }
}
