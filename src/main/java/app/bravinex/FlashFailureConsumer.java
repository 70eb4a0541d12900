package app.bravinex;

import p.a.a;

/**
 * Handles a failure of the regular firmware flash. Every error becomes ERROR_FLASHING_FIRMWARE.
 */
public final class FlashFailureConsumer implements i.a.a.e.d {
    public final BraviNexViewModel viewModel;

    public FlashFailureConsumer(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object e) {
        BraviNexViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) e;
        Object[] args = new Object[0];
        a.d.e(error, "Failed flashing firmware", args);
        viewModel.errorState.j(BraviNexViewModel.NodeErrorType.ERROR_FLASHING_FIRMWARE);
    }
}
