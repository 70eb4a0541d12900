/*
 * Folds each MeasurandFrame into the holder message by appending the frame's segmentsData,
 * dataStatusOk and segmentsError to the holder's lists of the same names.
 */
package app.dig.message;

import java.util.function.Consumer;

public final class CollectorConsumer implements Consumer<OutReadingDigMeasurandMessage.MeasurandFrame> {

    public final OutReadingDigMeasurandMessage holder;

    public CollectorConsumer(OutReadingDigMeasurandMessage holder) {
        this.holder = holder;
    }

    @Override
    public void accept(OutReadingDigMeasurandMessage.MeasurandFrame t) {
        OutReadingDigMeasurandMessage outer = this.holder;
        // The three appends always run together, so the holder's lists stay index-aligned:
        // position n in each list came from the n-th frame accepted.
        outer.segmentsData.add(t.segmentsData);
        outer.dataStatusOk.add(t.dataStatusOk);
        outer.segmentsError.add(t.segmentsError);
    }
}
