/*
 * Immutable serializable group of nine primitive measurement parameters, all set once by the
 * constructor; it implements Serializable directly instead of extending AbstractRecord.
 */
package app.model.settings;

import java.io.Serializable;

public class MeasurementSettings implements Serializable {

    public final int channel;
    public final double weight;
    public final int slots;
    public final int timeout;
    /**
     * interval is a long, while the other whole-number settings are int.
     */
    public final long interval;
    public final int retries;
    public final double minValue;
    public final double maxValue;
    public final double threshold;

    /**
     * Each argument is assigned to its field with no checks or conversion.
     */
    public MeasurementSettings(int channel, double weight, int slots, int timeout,
                               long interval, int retries, double minValue,
                               double maxValue, double threshold) {
        this.channel = channel;
        this.weight = weight;
        this.slots = slots;
        this.timeout = timeout;
        this.interval = interval;
        this.retries = retries;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.threshold = threshold;
    }

}
