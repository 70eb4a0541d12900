/*
 * Folds one parsed legacy tilt-sensor block into the target by adding its reading count and
 * appending its readings, so repeated calls accumulate.
 */
package app.dig.message;

import java.util.function.Consumer;

public final class DataAccumulator implements Consumer {
    public final LegacyTiltSensor target;

    @Override
    public final void accept(Object o) {
        LegacyTiltSensor target = this.target;
        LegacyTiltSensor.Parser parser = (LegacyTiltSensor.Parser) o;
        target.count += parser.readingCount;
        target.readings.addAll(parser.readings);
    }

    public DataAccumulator(LegacyTiltSensor target) {
        this.target = target;
    }
}
