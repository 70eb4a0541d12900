/*
 * Reacts to boolean values delivered through c by showing the fragment's loading state when the
 * value is true; a false value changes nothing here.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;
import f.q.o_2;

public final class CloudV1LoginConnectObserver implements o_2 {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginConnectObserver(
      CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void c(Object obj) {
    CloudV1LoginFragment fragment = this.fragment;
    boolean booleanValue = (Boolean) obj;
    if (booleanValue) {
      fragment.showLoading();
    }
  }
}
