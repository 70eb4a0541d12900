package app.firmware.upload;

import i.a.a.e.d;

public final class UploadErrorHandler implements d<Throwable> {
    public static final UploadErrorHandler INSTANCE = new UploadErrorHandler();

    /**
     * The throwable itself is ignored; every error triggers the same cancelFlashing cleanup.
     */
    @Override
    public void accept(Throwable throwable) {
        FirmwareUploader.cancelFlashing();
    }
}
