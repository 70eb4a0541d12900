/*
 * Leaves the add-location recommendation screen by finishing the fragment's host activity on
 * click; no view model state changes first.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.RecommendationAddLocationFragment;

public final class RecommendationAddLocationFinishListener implements View.OnClickListener {
  public final RecommendationAddLocationFragment fragment;

  public RecommendationAddLocationFinishListener(
      RecommendationAddLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.hostActivity.finish();
  }
}
