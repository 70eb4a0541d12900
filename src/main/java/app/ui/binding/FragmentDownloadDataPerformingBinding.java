package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View references for fragment_download_data_performing: the progress block shown while data is
 * received, and the result block with its text shown when the files are written.
 */
public final class FragmentDownloadDataPerformingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat progressView;

  @NonNull
  public final LinearLayoutCompat doneView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView explanationText;

  public FragmentDownloadDataPerformingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat progressView, @NonNull LinearLayoutCompat doneView,
      @NonNull LinearLayoutCompat doneTitleView, @NonNull TextView statusText,
      @NonNull TextView explanationText) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.doneView = doneView;
    this.statusText = statusText;
    this.explanationText = explanationText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
