/*
 * Handles the import result delivered through c. The view model's importing flag is cleared for
 * each value, and only a true value completes the progress view and swaps the progress layout for
 * the done layout.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.fragments.ImportAndApplyConfigFileFragment;
import f.q.o_2;

public final class ImportAndApplyConfigFileObserver implements o_2 {
  public final ImportAndApplyConfigFileFragment fragment;

  public ImportAndApplyConfigFileObserver(
      ImportAndApplyConfigFileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void c(Object obj) {
    ImportAndApplyConfigFileFragment fragment = this.fragment;
    boolean booleanValue = (Boolean) obj;
    fragment.viewModel.importing = false;
    if (booleanValue) {
      fragment.binding.progressView.finishProgress();
      fragment.binding.progressLayout.setVisibility(View.GONE);
      fragment.binding.doneLayout.setVisibility(View.VISIBLE);
    }
  }
}
