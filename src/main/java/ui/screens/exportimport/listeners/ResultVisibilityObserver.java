/*
 * Makes the export result view visible when the observed flag is true. False leaves the view as it
 * is; ExportProgressObserver is the one that hides it again.
 */
package ui.screens.exportimport.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;

import java.util.Objects;

public final class ResultVisibilityObserver implements Observer<Boolean> {
  public final ExportImportActivity activity;

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Boolean obj) {
      ExportImportActivity activity = this.activity;
      // Unboxing throws NullPointerException here if the posted value is null.
      boolean show = obj;
      Objects.requireNonNull(activity);
      if (show) {
          activity.binding.exportLayout.resultView.setVisibility(View.VISIBLE);
      }
  }

  public ResultVisibilityObserver(ExportImportActivity activity) {
    this.activity = activity;
  }
}
