package app.bravinex;

import i.a.a.e.a;

/**
 * After recovery, identification is run again to obtain a node instance.
 */
public final class FirmwareFixedRunnable implements a {
    public final BraviNexViewModel viewModel;

    public FirmwareFixedRunnable(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        BraviNexViewModel viewModel = this.viewModel;
        Object[] args = new Object[0];
        p.a.a.d.g("Firmware fixed trying to get node instance again", args);
        viewModel.identifyNode();
    }
}
