package app.bravinex;

import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.ls.lib.exceptions.LsUnknownNode;
import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;

import com.brivano.loadsensing.app.gteclink.R;

/**
 * Turns each NodeErrorType into a dialog configuration. The dialog is shared, so every branch sets
 * its own title, message and buttons before showing it.
 */
public final class FlashErrorStateObserver implements f.q.o_2 {
    public final WelcomeScreenActivity activity;

    public FlashErrorStateObserver(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object errorState) {
        WelcomeScreenActivity activity = this.activity;
        BraviNexViewModel.NodeErrorType errorType = (BraviNexViewModel.NodeErrorType) errorState;
        Throwable error = activity.viewModel.lastError;
        // Branches follow the declaration order of NodeErrorType
        int ordinal = errorType.ordinal();
        // Reordering NodeErrorType changes which dialog each error shows. Ordinals above 4 show
        // nothing.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            // This branch requires lastError to be an
                            // LsUnsupportedFirmwareVersion, or the cast throws.
                            LsUnsupportedFirmwareVersion version = (LsUnsupportedFirmwareVersion) error;
                            activity.messageDialog.setTitleText(R.string.fw_version_not_supported_error);
                            activity.messageDialog.setMessageText(String.format(activity.getString(R.string.fw_version_not_supported_error_explanation),
                                    version.currentVersion, version.supportedVersion));
                            activity.messageDialog.setCanceledOnTouchOutside(false);
                            activity.messageDialog.setNegativeButtonVisible(false);
                            // The progress screen is titled as an update here and as a recovery in
                            // the ordinal-0 branch, so it reflects the path taken.
                            activity.binding.tvFirmwareUpdateTitle.setText(R.string.firmware_update);
                            activity.messageDialog.setPositiveButton(R.string.unsupported_fw_version_flash_accept_button,
                                    new StartFirmwareUpdateClickListener(activity, version));
                            activity.messageDialog.show();
                        }
                    } else {
                        // This branch requires lastError to be an LsUnknownNode.
                        int nodeType = ((LsUnknownNode) error).nodeType;
                        activity.messageDialog.setTitleText(R.string.node_type_not_supported_error);
                        activity.messageDialog.setMessageText(String.format(activity.getString(R.string.node_type_not_supported_error_explanation),
                                Integer.valueOf(nodeType)));
                        activity.messageDialog.setCanceledOnTouchOutside(false);
                        activity.messageDialog.setNegativeButtonVisible(false);
                        // The only way out is to accept, which exits the app.
                        activity.messageDialog.setPositiveButton(R.string.accept, new DismissAndCancelClickListener(activity));
                        activity.messageDialog.show();
                    }
                } else {
                    activity.messageDialog.setTitleText(R.string.timeout_error_title);
                    activity.messageDialog.setMessageText(activity.getString(R.string.error_timeout));
                    activity.messageDialog.setCanceledOnTouchOutside(false);
                    activity.messageDialog.setNegativeButtonVisible(false);
                    activity.messageDialog.setPositiveButton(R.string.accept, new RetryTimeoutClickListener(activity));
                    activity.messageDialog.show();
                }
            } else {
                activity.messageDialog.setTitleText(R.string.error_flashing_title);
                activity.messageDialog.setMessageText(activity.getString(R.string.error_flashing_description));
                activity.messageDialog.setCanceledOnTouchOutside(false);
                activity.messageDialog.setNegativeButtonVisible(false);
                activity.messageDialog.setPositiveButton(R.string.accept, new RetryFlashingClickListener(activity));
                activity.messageDialog.show();
            }
        } else {
            // This is the only branch that sets a negative button. Every other branch hides it.
            activity.binding.identifyingLayout.setVisibility(8);
            activity.messageDialog.setTitleText(R.string.title_error_getting_node_instance);
            activity.messageDialog.setMessageText(activity.getString(R.string.explanation_error_getting_node_instance));
            activity.messageDialog.setCanceledOnTouchOutside(false);
            activity.binding.tvFirmwareUpdateTitle.setText(R.string.firmware_recovery);
            // Recovery flashes firmware without a node instance. Retry attempts the connection
            // again.
            activity.messageDialog.setPositiveButton(R.string.firmware_recovery, new ReconnectNodeClickListener(activity));
            activity.messageDialog.setNegativeButton(R.string.retry, new RetryConnectClickListener(activity));
            activity.messageDialog.show();
        }
    }
}
