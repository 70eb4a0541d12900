package app.dig.message;

import java.util.function.Consumer;

public final class DataAccumulator implements Consumer {
    public final LegacySisgeoSensor target;

    @Override
    public final void accept(Object o) {
        LegacySisgeoSensor target = this.target;
        LegacySisgeoSensor.Parser parser = (LegacySisgeoSensor.Parser) o;
        target.count += parser.readingCount;
        target.rawReadings.addAll(parser.readings);
    }

    public DataAccumulator(LegacySisgeoSensor target) {
        this.target = target;
    }
}
