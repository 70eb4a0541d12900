/*
 * Reacts to a Boolean flag by building and showing a non-cancelable auto-start dialog inflated
 * from dialog_auto_start. Before anything is shown, five views are looked up in a fixed order.
 * missingViewId always holds the id being checked, so the first absent view is named in the thrown
 * exception. When all five exist, the cancel button gets a DialogDismissListener and the OK button
 * gets a ConfirmDialogListener built with the activity and the dialog.
 */
package app.ui.main.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class AutoStartDialogObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public AutoStartDialogObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Boolean openAutoStartDialog) {
        // False does nothing. A null value throws NullPointerException here, because it is unboxed
        // before the test.
        if (openAutoStartDialog) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            final LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.dialog_auto_start, null, false);
            // Every view of the layout must be present, otherwise the missing one is reported
            int missingViewId = R.id.btn_cancel_auto_start_setup_wizard_dialog;
            final Button cancelButton = dialogView.findViewById(R.id.btn_cancel_auto_start_setup_wizard_dialog);
            if (cancelButton != null) {
                missingViewId = R.id.btn_ok_auto_start_setup_wizard_dialog;
                final Button okButton = dialogView.findViewById(R.id.btn_ok_auto_start_setup_wizard_dialog);
                if (okButton != null) {
                    missingViewId = R.id.iv_connection;
                    if ((ImageView) dialogView.findViewById(R.id.iv_connection) != null) {
                        missingViewId = R.id.tv_explanation_text_dialog_auto_start_setup_wizard;
                        if ((TextView) dialogView.findViewById(R.id.tv_explanation_text_dialog_auto_start_setup_wizard)
                                != null) {
                            missingViewId = R.id.tv_title_dialog_auto_start_setup_wizard;
                            if ((TextView) dialogView.findViewById(R.id.tv_title_dialog_auto_start_setup_wizard) != null) {
                                // The root of the inflated layout is cast to ConstraintLayout, so
                                // a layout with any other root type throws ClassCastException at
                                // this point.
                                dialog.b((ConstraintLayout) dialogView);
                                final AlertDialog alertDialog = dialog.a();
                                // With both flags off, neither the back key nor a touch outside
                                // closes the dialog, which leaves dismissal to the button
                                // handlers.
                                alertDialog.setCancelable(false);
                                alertDialog.setCanceledOnTouchOutside(false);

                                cancelButton.setOnClickListener(new DialogDismissListener(alertDialog));
                                alertDialog.show();
                                okButton.setOnClickListener(new ConfirmDialogListener(activity, alertDialog));
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. For example, if the OK button is missing,
            // missingViewId was set to its id just before its lookup, so that button's resource
            // name is reported.
            final String resourceName = dialogView.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
