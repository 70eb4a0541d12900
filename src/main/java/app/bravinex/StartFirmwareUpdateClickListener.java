package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;
import com.brivano.ls.lib.nodes.Node;

import i.a.a.c.a;

import java.util.concurrent.TimeUnit;

/**
 * Accepts the unsupported-firmware dialog by flashing the latest firmware onto the node that
 * raised the error.
 */
public final class StartFirmwareUpdateClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;
    public final LsUnsupportedFirmwareVersion unsupportedVersion;

    public StartFirmwareUpdateClickListener(WelcomeScreenActivity activity, LsUnsupportedFirmwareVersion unsupportedVersion) {
        this.activity = activity;
        this.unsupportedVersion = unsupportedVersion;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        BraviNexViewModel viewModel = activity.viewModel;
        a disposables = viewModel.disposables;
        Node node = unsupportedVersion.node;
        // Progress values go to flashProgress. A failure goes to FlashFailureConsumer, and
        // completion goes to FlashSuccessRunnable, which identifies the node again.
        disposables.c(node.flashFirmware(node.getLatestFirmware()).w(50L, TimeUnit.MILLISECONDS, true).o(i.a.a.a.a.b.a()).u(i.a.a.j.a.b_3)
                .r(viewModel.flashProgress::j, new FlashFailureConsumer(viewModel), new FlashSuccessRunnable(viewModel)));
        // The progress screen is shown before the dialog is dismissed, so the identifying view is
        // never left visible behind it.
        activity.binding.identifyingLayout.setVisibility(8);
        activity.binding.firmwareUpdateLayout.setVisibility(0);
        g.c.a.b.b(activity).g_3.c(activity).m(R.drawable.fw_update).z(activity.binding.ivFirmwareUpdate);
        activity.messageDialog.dismiss();
    }
}
