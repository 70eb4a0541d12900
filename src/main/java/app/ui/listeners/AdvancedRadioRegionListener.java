/*
 * On click, passes the fragment listener's f the action id from the advanced radio options screen
 * to the region screen; the clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;

public final class AdvancedRadioRegionListener implements View.OnClickListener {
  public final AdvancedRadioOptionsFragment fragment;

  public AdvancedRadioRegionListener(AdvancedRadioOptionsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.listener.f(R.id.action_advancedRadioOptionsFragment_to_regionFragment);
  }
}
