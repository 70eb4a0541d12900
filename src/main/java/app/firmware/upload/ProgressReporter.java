package app.firmware.upload;

/**
 * FlashListener declares no methods, so this only carries the emitter and size.
 */
public final class ProgressReporter implements FirmwareUploader.FlashListener {
    public final i.a.a.b.f_2<Integer> emitter;
    public final int availableBytes;

    public ProgressReporter(i.a.a.b.f_2<Integer> emitter, int availableBytes) {
        this.emitter = emitter;
        this.availableBytes = availableBytes;
    }
}
