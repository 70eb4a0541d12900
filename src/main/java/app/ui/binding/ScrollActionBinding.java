/*
 * Holds a root LinearLayoutCompat and its action button.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ScrollActionBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final Button actionButton;

  /**
   * The ScrollView argument is accepted but not kept as a field.
   */
  public ScrollActionBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull Button actionButton, @NonNull ScrollView scrollView) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }
}
