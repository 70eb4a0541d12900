package app.dig.message;

import java.util.List;
import java.util.function.Consumer;

/** Adds each reader's entry count to the parent's sensor count and collects its channels. */
public final class TotalAccumulator implements Consumer<OutDigGeosenseMessage.GeosenseReader> {
    public final List output;

    public TotalAccumulator(OutDigGeosenseMessage parent, List output) {
        this.parent = parent;
        this.output = output;
    }

    public final OutDigGeosenseMessage parent;
    @Override
    public void accept(OutDigGeosenseMessage.GeosenseReader reader) {
        // Adds to the parent's running total, so each reader must be accepted once.
        parent.sensorCount += reader.entryCount;
        // Adds channels as one element, not its contents.
        output.add(reader.channels);
    }
}
