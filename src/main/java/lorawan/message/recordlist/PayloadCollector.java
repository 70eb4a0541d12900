/*
 * Stream consumer that merges each decoded frame into one DynamicRecordsMessage. It copies the
 * frame's output parameter and appends its records.
 */
package lorawan.message.recordlist;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class PayloadCollector implements Consumer {
    public final DynamicRecordsMessage target;

    @Override
    public final void accept(Object p1) {
        final DynamicRecordsMessage target;
        final DynamicRecordsMessage.Decoder parsed;
        // Throws NullPointerException if the collector was built with a null target. An element
        // that is not a Decoder throws ClassCastException.
        Objects.requireNonNull(target = this.target);
        parsed = (DynamicRecordsMessage.Decoder) p1;
        target.outputParameter = parsed.outputParameter;
        final List<Object> parsedRecords;
        // A frame with null records adds nothing.
        if (!Objects.isNull(parsedRecords = parsed.records))
            target.records.addAll(parsedRecords);
    }

    public PayloadCollector(final DynamicRecordsMessage target) {
        super();

        this.target = target;
    }
}
