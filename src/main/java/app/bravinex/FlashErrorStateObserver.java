/*
 * Turns a node error type published by the view model into a configured error dialog on the
 * welcome screen. The error's ordinal selects the branch. Each branch sets the title, description
 * and buttons on the shared dialogHelper and then shows it. The attached click listeners decide
 * what follows: firmware recovery, restarting the activity, exiting the app or flashing firmware.
 * Details such as the product code or the firmware versions come from viewModel.error, so that
 * field must hold the matching exception type when those errors are published.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.ls.lib.exceptions.LsUnknownNode;
import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;

import com.brivano.loadsensing.app.gteclink.R;

public final class FlashErrorStateObserver implements f.q.o_2 {
    public final WelcomeScreenActivity activity;

    public FlashErrorStateObserver(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object errorState) {
        WelcomeScreenActivity activity = this.activity;
        BraviNexViewModel.NodeErrorType errorType = (BraviNexViewModel.NodeErrorType) errorState;
        // Read up front, but only the ordinal 3 and 4 branches use it, each casting it to a
        // specific exception type; any other type there throws ClassCastException.
        Throwable error = activity.viewModel.error;
        // Branches follow the declaration order of NodeErrorType
        int ordinal = errorType.ordinal();
        // Ordinals by resource: 0 is failing to get a node instance, 1 is failed flashing, 2 is a
        // timeout, 3 is an unsupported node type and 4 is unsupported firmware; any other ordinal
        // leaves the screen unchanged.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            LsUnsupportedFirmwareVersion version = (LsUnsupportedFirmwareVersion) error;
                            activity.dialogHelper.setTitleRes(R.string.fw_version_not_supported_error);
                            // Arguments are passed as firmwareVersion and then nodeVersion, so the
                            // format string's placeholders must follow that order.
                            activity.dialogHelper.setDescriptionText(String.format(activity.getString(R.string.fw_version_not_supported_error_explanation),
                                    version.firmwareVersion, version.nodeVersion));
                            activity.dialogHelper.setCanceledOnTouchOutside(false);
                            // Only the positive button is offered here; accepting hands the
                            // exception to StartFirmwareUpdateClickListener, which starts the
                            // flashing stream.
                            activity.dialogHelper.setNegativeButtonVisible(false);
                            activity.binding.firmwareTitleText.setText(R.string.firmware_update);
                            activity.dialogHelper.setPositiveButton(R.string.unsupported_fw_version_flash_accept_button,
                                    new StartFirmwareUpdateClickListener(activity, version));
                            activity.dialogHelper.show();
                        }
                    } else {
                        int nodeType = ((LsUnknownNode) error).productCode;
                        activity.dialogHelper.setTitleRes(R.string.node_type_not_supported_error);
                        activity.dialogHelper.setDescriptionText(String.format(activity.getString(R.string.node_type_not_supported_error_explanation),
                                Integer.valueOf(nodeType)));
                        activity.dialogHelper.setCanceledOnTouchOutside(false);
                        activity.dialogHelper.setNegativeButtonVisible(false);
                        // No retry is offered for an unknown product code: accepting closes the
                        // dialog and exits the app.
                        activity.dialogHelper.setPositiveButton(R.string.accept, new DismissAndCancelClickListener(activity));
                        activity.dialogHelper.show();
                    }
                } else {
                    activity.dialogHelper.setTitleRes(R.string.timeout_error_title);
                    activity.dialogHelper.setDescriptionText(activity.getString(R.string.error_timeout));
                    activity.dialogHelper.setCanceledOnTouchOutside(false);
                    activity.dialogHelper.setNegativeButtonVisible(false);
                    activity.dialogHelper.setPositiveButton(R.string.accept, new RetryTimeoutClickListener(activity));
                    activity.dialogHelper.show();
                }
            } else {
                activity.dialogHelper.setTitleRes(R.string.error_flashing_title);
                activity.dialogHelper.setDescriptionText(activity.getString(R.string.error_flashing_description));
                activity.dialogHelper.setCanceledOnTouchOutside(false);
                activity.dialogHelper.setNegativeButtonVisible(false);
                activity.dialogHelper.setPositiveButton(R.string.accept, new RetryFlashingClickListener(activity));
                activity.dialogHelper.show();
            }
        } else {
            // Only this branch hides the main layout, and only this one offers two buttons:
            // firmware recovery as positive and a plain activity restart as negative.
            activity.binding.rootLayout.setVisibility(View.GONE);
            activity.dialogHelper.setTitleRes(R.string.title_error_getting_node_instance);
            activity.dialogHelper.setDescriptionText(activity.getString(R.string.explanation_error_getting_node_instance));
            activity.dialogHelper.setCanceledOnTouchOutside(false);
            activity.binding.firmwareTitleText.setText(R.string.firmware_recovery);
            activity.dialogHelper.setPositiveButton(R.string.firmware_recovery, new ReconnectNodeClickListener(activity));
            activity.dialogHelper.setNegativeButton(R.string.retry, new RetryConnectClickListener(activity));
            activity.dialogHelper.show();
        }
    }
}
