/*
 * Bridges upload progress to RxJava: it sets the inherited fileSize from the byte count and makes
 * progressCallback push each value to the emitter with onNext.
 */
package app.firmware.upload;
import io.reactivex.rxjava3.core.FlowableEmitter;

public final class ProgressReporter extends FirmwareFlashListener {
    public final FlowableEmitter<Integer> emitter;
    public final int availableBytes;

    public ProgressReporter(FlowableEmitter<Integer> emitter, int availableBytes) {
        this.emitter = emitter;
        this.availableBytes = availableBytes;
        this.fileSize = availableBytes;
        this.progressCallback = emitter::onNext;
    }
}
