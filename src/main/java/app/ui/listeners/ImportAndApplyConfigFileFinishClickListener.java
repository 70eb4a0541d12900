/*
 * Ends the import-and-apply flow by finishing the fragment's host activity on click, without
 * setting a result or changing the view model first.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.ImportAndApplyConfigFileFragment;

public final class ImportAndApplyConfigFileFinishClickListener implements View.OnClickListener {
  public final ImportAndApplyConfigFileFragment fragment;

  public ImportAndApplyConfigFileFinishClickListener(
      ImportAndApplyConfigFileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.hostActivity.finish();
  }
}
