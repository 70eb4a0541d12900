/*
 * Chooses the next step of the region screen from the view model's samplingMode and passes the
 * matching action id to f on the fragment's progressListener.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.RegionFragment;

public final class RegionNextClickListener implements View.OnClickListener {
  public final RegionFragment fragment;

  public RegionNextClickListener(RegionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    RegionFragment fragment = this.fragment;
    int radioType = fragment.viewModel.samplingMode;
    // Radio types 2 and 3 continue to the cloud type selection
    if (radioType != 2 && radioType != 3) {
      // Any other value, such as 0 or 1, leads to the radio type screen.
      fragment.progressListener.f(R.id.action_regionFragment_to_radioTypeFragment);
    } else {
      fragment.progressListener.f(R.id.action_regionFragment_to_cmtCloudTypeFragment);
    }
  }
}
