/*
 * doFinally action for flashAsync that clears the static active sender, so a finished or failed
 * upload leaves none behind.
 */
package app.firmware.upload;

import io.reactivex.rxjava3.functions.Action;

public final class ResetFlashStateAction implements Action {
    public static final ResetFlashStateAction INSTANCE = new ResetFlashStateAction();

    @Override
    public void run() {
        FirmwareUploader.activeFlasher = null;
    }
}
