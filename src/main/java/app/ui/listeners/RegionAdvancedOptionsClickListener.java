/*
 * Handles the advanced options tap on the region screen by passing f on the fragment's
 * progressListener the action id for the advanced radio options screen.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.RegionFragment;

public final class RegionAdvancedOptionsClickListener implements View.OnClickListener {
  public final RegionFragment fragment;

  public RegionAdvancedOptionsClickListener(
      RegionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.progressListener.f(R.id.action_regionFragment_to_advancedRadioOptionsFragment);
  }
}
