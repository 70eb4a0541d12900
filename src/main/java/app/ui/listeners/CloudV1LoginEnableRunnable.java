/*
 * A Runnable that, when run, sets the loading flag on the cloud v1 login fragment's view model by
 * passing true to setLoading.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;

public final class CloudV1LoginEnableRunnable implements Runnable {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginEnableRunnable(
      CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.viewModel.setLoading(true);
  }
}
