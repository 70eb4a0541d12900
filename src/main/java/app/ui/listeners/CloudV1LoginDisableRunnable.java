/*
 * A Runnable that, when run, clears the loading flag on the cloud v1 login fragment's view model
 * by passing false to setLoading.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;

public final class CloudV1LoginDisableRunnable implements Runnable {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginDisableRunnable(
      CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.viewModel.setLoading(false);
  }
}
