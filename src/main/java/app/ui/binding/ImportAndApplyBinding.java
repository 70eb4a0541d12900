package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

/**
 * View references for fragment_import_and_apply_config_file: the progress block shown while the
 * imported configuration is applied, and the done block with its close button. The buttons card is
 * required but not stored.
 */
public final class ImportAndApplyBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final CustomProgressBar progressView;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final LinearLayoutCompat doneLayout;

  public ImportAndApplyBinding(@NonNull LinearLayoutCompat root, @NonNull Button btnClose,
      @NonNull CustomProgressBar progressView, @NonNull CardView buttonsMenu,
      @NonNull LinearLayoutCompat progressLayout, @NonNull LinearLayoutCompat doneLayout) {
    this.root = root;
    this.btnClose = btnClose;
    this.progressView = progressView;
    this.progressLayout = progressLayout;
    this.doneLayout = doneLayout;
  }
}
