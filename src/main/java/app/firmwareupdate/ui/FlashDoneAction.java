/*
 * Completion action of the flash stream: it sets flashDone to true, and setValue works here
 * because the stream delivers on the main thread.
 */
package app.firmwareupdate.ui;

import io.reactivex.rxjava3.functions.Action;

public final class FlashDoneAction implements Action {

    public final FirmwareUpdateViewModel model;

    public FlashDoneAction(FirmwareUpdateViewModel model) {
        this.model = model;
    }

    @Override
    public final void run() {
        model.flashDone.setValue(Boolean.TRUE);
    }
}
