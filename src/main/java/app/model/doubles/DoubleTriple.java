/*
 * Immutable serializable record holding three nullable Double values and an enabled flag, all set
 * once by the constructor.
 */
package app.model.doubles;

import app.model.base.AbstractRecord;

public class DoubleTriple extends AbstractRecord {

    /**
     * Boxed, so each of the three values may be null.
     */
    public final Double minimum;
    public final Double maximum;
    public final Double average;
    public final boolean enabled;

    public DoubleTriple(Double minimum, Double maximum, Double average, boolean enabled) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.average = average;
        this.enabled = enabled;
    }

}
