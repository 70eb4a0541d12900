/*
 * Immutable record of a nullable start value, a list of Double samples and a separate int count.
 */
package app.model.series;

import app.model.base.AbstractRecord;

import java.util.List;

public class DoubleSeries extends AbstractRecord {

    public final Double start;
    public final List<Double> samples;
    /**
     * count is set on its own, so nothing here ties it to samples.size().
     */
    public final int count;

    public DoubleSeries(Double start, List<Double> samples, int count) {
        this.start = start;
        this.samples = samples;
        this.count = count;
    }

}
