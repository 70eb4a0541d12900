/*
 * Applies a minimum sampling rate delivered through c; null and negative values are ignored. If
 * the stored rate is below the minimum, loading is set false and the selection is cleared to -1.
 * For example, a rate of 5 against a minimum of 10 clears the selection, while 10 keeps it.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.SamplingRateFragment;
import f.q.o_2;

public final class SamplingRateValueObserver implements o_2 {
  public final SamplingRateFragment fragment;

  public SamplingRateValueObserver(SamplingRateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void c(Object obj) {
    SamplingRateFragment fragment = this.fragment;
    Integer integer = (Integer) obj;
    if (integer != null && integer.intValue() > -1) {
      // A selected rate below the new minimum is cleared
      if (fragment.viewModel.samplingRate < integer.intValue()) {
        fragment.viewModel.setLoading(false);
        fragment.adapter.selectedPosition = -1;
      }
      fragment.adapter.applyThreshold(integer);
    }
  }
}
