/*
 * Takes an Integer and starts the fragment's cpbTakeSample countdown with it. A null value fails
 * with a NullPointerException when it is unboxed.
 */
package app.ui.screens.takesample.listeners;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

public final class PerformingSampleObserver implements f.q.o_2 {
  public final TakeSamplePerformingFragment fragment;

  public PerformingSampleObserver(TakeSamplePerformingFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void c(Object value) {
    fragment.binding.cpbTakeSample.startCountdown(((Integer) value));
  }
}
