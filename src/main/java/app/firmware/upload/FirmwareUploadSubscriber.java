/*
 * Runs a firmware upload when the Flowable from flashAsync is subscribed: it measures the file,
 * wraps the emitter in a ProgressReporter and calls flash synchronously on the subscribing thread.
 */
package app.firmware.upload;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class FirmwareUploadSubscriber implements FlowableOnSubscribe<Integer> {
    public final FirmwareUploader flasher;
    public final URL url;
    public final int nodeTypeId;

    public FirmwareUploadSubscriber(FirmwareUploader flasher, URL url, int nodeTypeId) {
        this.flasher = flasher;
        this.url = url;
        this.nodeTypeId = nodeTypeId;
    }

    @Override
    public void subscribe(FlowableEmitter<Integer> e) throws IOException {
        int size;
        try (InputStream in = url.openStream()) {
            // The size is whatever available() reports for a freshly opened stream, and that
            // stream is closed before flashing starts.
            size = in.available();
        }
        ProgressReporter reporter = new ProgressReporter(
                e,
                size
        );
        try {
            flasher.flash(
                    url,
                    reporter,
                    nodeTypeId
            );
        } catch (Exception ex) {
            // Exceptions from flash become onError, which reaches UploadErrorHandler.
            e.onError(ex);
        }
        e.onComplete();
    }
}
