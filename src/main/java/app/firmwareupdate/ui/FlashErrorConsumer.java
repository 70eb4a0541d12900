/*
 * Error handler of the flash stream: it logs the failure through Timber and sets flashDone to
 * false, which FlashStateObserver turns into the error dialog.
 */
package app.firmwareupdate.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class FlashErrorConsumer implements Consumer<Throwable> {

    public final FirmwareUpdateViewModel model;

    public FlashErrorConsumer(FirmwareUpdateViewModel model) {
        this.model = model;
    }

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable, "Failed flashing firmware", new Object[0]);
        model.flashDone.setValue(Boolean.FALSE);
    }
}
