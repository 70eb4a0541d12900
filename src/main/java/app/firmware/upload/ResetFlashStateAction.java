package app.firmware.upload;

import i.a.a.e.a;

public final class ResetFlashStateAction implements a {
    public static final ResetFlashStateAction INSTANCE = new ResetFlashStateAction();

    /**
     * Clears the static sender so a later flash starts without a stale reference.
     */
    @Override
    public void run() {
        FirmwareUploader.activeFlasher = null;
    }
}
