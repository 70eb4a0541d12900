package ui.screens.exportimport.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

import java.util.Objects;

/**
 * Switches between the two content containers; exactly one is VISIBLE after each call.
 */
public final class ExportProgressObserver implements Observer<Boolean> {
  public final ExportImportActivity activity;

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Boolean obj) {
      ExportImportActivity activity = this.activity;
      Boolean isLoading = obj;
      Objects.requireNonNull(activity);
      // A null value throws here. The flag starts FALSE, so the first call shows the export
      // container.
      if (isLoading.booleanValue()) {
          activity.binding.importLayout.contentContainer.setVisibility(View.VISIBLE);
          activity.binding.exportLayout.contentContainer.setVisibility(View.GONE);
      } else {
          activity.binding.exportLayout.contentContainer.setVisibility(View.VISIBLE);
          // INVISIBLE keeps the result view's space, so the layout does not shift when it appears.
          // ResultVisibilityObserver only ever sets it VISIBLE; it is hidden again here and when
          // its file is taken (OpenImportFileClickListener).
          activity.binding.exportLayout.resultView.setVisibility(View.INVISIBLE);
          activity.binding.importLayout.contentContainer.setVisibility(View.GONE);
      }
  }

  public ExportProgressObserver(ExportImportActivity activity) {
    this.activity = activity;
  }
}
