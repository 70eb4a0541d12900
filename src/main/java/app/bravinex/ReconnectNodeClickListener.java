package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.ls.lib.nodes.NodeFactory;

import i.a.a.c.a;

import java.util.concurrent.TimeUnit;

/**
 * Recovers the firmware of a node that could not be identified, then tries to identify it again.
 */
public final class ReconnectNodeClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public ReconnectNodeClickListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        BraviNexViewModel viewModel = activity.viewModel;
        a disposables = viewModel.disposables;
        i.a.a.e.h_2 supplier = NodeFactory.UnknownNode::recoverFirmware;
        i.a.a.b.e_2 source = new i.a.a.f.e.b.e_2<>(supplier);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Both delays are in milliseconds: 50 ms and 120000 ms (120 s). Errors go to
        // FlashErrorConsumer, which reports a TimeoutException separately.
        disposables.c(source.w(50L, unit, true).x(120000L, unit, null, i.a.a.j.a.a_4).o(i.a.a.a.a.b.a()).u(i.a.a.j.a.b_3)
                .r(viewModel.flashProgress::j, new FlashErrorConsumer(viewModel), new FirmwareFixedRunnable(viewModel)));
        activity.binding.identifyingLayout.setVisibility(8);
        activity.binding.firmwareUpdateLayout.setVisibility(0);
        g.c.a.b.b(activity).g_3.c(activity).m(R.drawable.fw_update).z(activity.binding.ivFirmwareUpdate);
        // As with a normal update, the progress layout is shown before the dialog closes.
        activity.messageDialog.dismiss();
    }
}
