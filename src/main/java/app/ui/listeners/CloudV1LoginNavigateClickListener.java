/*
 * A click listener for the cloud v1 login screen that forwards each click to l on the fragment's
 * callbacks and ignores the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;

public final class CloudV1LoginNavigateClickListener implements View.OnClickListener {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginNavigateClickListener(
      CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.callbacks.l();
  }
}
