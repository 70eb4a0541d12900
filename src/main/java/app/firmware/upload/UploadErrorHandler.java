/*
 * doOnError consumer for flashAsync that ignores the error's type and calls cancelFlashing to
 * abort the sender and drop the listener.
 */
package app.firmware.upload;

import io.reactivex.rxjava3.functions.Consumer;

public final class UploadErrorHandler implements Consumer<Throwable> {
    public static final UploadErrorHandler INSTANCE = new UploadErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        FirmwareUploader.cancelFlashing();
    }
}
