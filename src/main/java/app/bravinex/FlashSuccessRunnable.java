package app.bravinex;

import i.a.a.e.a;

/**
 * After a successful flash, the node is identified again so the new firmware is picked up.
 */
public final class FlashSuccessRunnable implements a {
    public final BraviNexViewModel viewModel;

    public FlashSuccessRunnable(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        BraviNexViewModel viewModel = this.viewModel;
        Object[] args = new Object[0];
        p.a.a.d.g("Flashed node's firmware with latest version", args);
        viewModel.identifyNode();
    }
}
