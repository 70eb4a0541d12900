/*
 * OK action of the performing fragment's reading-error dialog. It puts a fresh TakeSampleFragment
 * into fcv_take_sample, clears the stored error and closes the dialog.
 */
package app.ui.screens.takesample.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleFragment;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

public final class ResumeSampleClickListener implements View.OnClickListener {
  public final TakeSamplePerformingFragment fragment;

  public ResumeSampleClickListener(TakeSamplePerformingFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    f.n.b.q supportFragmentManager = fragment.hostActivity.q();
    f.n.b.a fragmentTransaction = new f.n.b.a(supportFragmentManager);
    Fragment fragment = new TakeSampleFragment();
    Bundle bundle = new Bundle();
    // The new fragment gets a bundle with FROM_SENSOR_SETTINGS set to true.
    bundle.putBoolean("FROM_SENSOR_SETTINGS", true);
    fragment.r0(bundle);
    fragmentTransaction.g(R.id.fcv_take_sample, fragment);
    fragmentTransaction.d();
    // Clearing the error to null means ReadingErrorObserver, which ignores null, does not open the
    // dialog again.
    this.fragment.viewModel.errorLiveData.setValue(null);
    this.fragment.dialogHelper.dismiss();
  }
}
