/*
 * Receives a Boolean through c and calls showLoginForm only when it is true; false does nothing,
 * and a null value fails when it is unboxed.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;

import f.q.o_2;

import java.util.Objects;

public final class CloudV2LoginObserver implements o_2 {
  public final CloudV2LoginFragment fragment;

  public CloudV2LoginObserver(CloudV2LoginFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void c(Object value) {
    boolean loggedIn = (Boolean) value;
    Objects.requireNonNull(fragment);
    if (loggedIn) {
      fragment.showLoginForm();
    }
  }
}
