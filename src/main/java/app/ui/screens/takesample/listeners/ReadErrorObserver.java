/*
 * Shows the activity's error dialog for a failed reading. The description is chosen from the
 * error's type and the current node configuration. The OK button is wired to
 * RetryDialogClickListener, which dismisses the dialog and restarts the sample. The title is the
 * same in all three branches.
 */
package app.ui.screens.takesample.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;
import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.exceptions.LsException;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import java.util.Objects;

public final class ReadErrorObserver implements f.q.o_2 {
  public final TakeSampleActivity activity;

  public ReadErrorObserver(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void c(Object value) {
    Throwable ex = (Throwable) value;

    Objects.requireNonNull(activity);

    // An LsException gets the timeout text. Because this check comes first, the configuration
    // checks below run only for other errors.
    if (ex instanceof LsException) {
      activity.dialog.setTitleRes(R.string.error_reading_node);
      activity.dialog.setDescriptionText(activity.getString(R.string.timeout_error));
    } else if (CurrentConfig.getInstance().getConfig() == null || (CurrentConfig.getInstance().getConfig() instanceof DynamicConfig
        && ((DynamicConfig) CurrentConfig.getInstance().getConfig()).getOutputParameter()
        == DynamicConfig.OutputParameter.NO_OUTPUT)) {
      // Reached when no config is loaded, or when a DynamicConfig has its output parameter set to
      // NO_OUTPUT. The text asks the user to configure the node.
      activity.dialog.setTitleRes(R.string.error_reading_node);
      activity.dialog.setDescriptionText(activity.getString(R.string.invalid_configuration_configure_node));
    } else {
      activity.dialog.setTitleRes(R.string.error_reading_node);
      activity.dialog.setDescriptionText(activity.getString(R.string.explanation_error_reading_node));
    }
    // The dialog is set non-cancelable and its negative button is hidden, so OK is the button
    // offered, and OK retries.
    activity.dialog.setCancelable(false);
    activity.dialog.setNegativeButtonVisible(false);
    activity.dialog.setPositiveButton(R.string.ok, new RetryDialogClickListener(activity));
    activity.dialog.show();
  }
}
