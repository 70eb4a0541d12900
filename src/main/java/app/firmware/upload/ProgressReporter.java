package app.firmware.upload;
import io.reactivex.rxjava3.core.FlowableEmitter;

/**
 * FlashListener declares no methods, so this only carries the emitter and size.
 */
public final class ProgressReporter implements FirmwareUploader.FlashListener {
    public final FlowableEmitter<Integer> emitter;
    public final int availableBytes;

    public ProgressReporter(FlowableEmitter<Integer> emitter, int availableBytes) {
        this.emitter = emitter;
        this.availableBytes = availableBytes;
    }
}
