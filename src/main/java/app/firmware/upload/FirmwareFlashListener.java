package app.firmware.upload;

/**
 * Flash listener that XmodemSender reports upload progress to, as a percentage of fileSize.
 */
public class FirmwareFlashListener implements FirmwareUploader.FlashListener {

    public interface ProgressCallback {
        void onProgress(int percent);
    }

    public int fileSize;

    public ProgressCallback progressCallback;
}
