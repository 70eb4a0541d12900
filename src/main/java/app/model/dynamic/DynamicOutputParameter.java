/*
 * Holds one dynamic output setting (its output parameter, dynamic range, index and threshold) on
 * top of the name, enabled flag and type kept by NamedSensorConfig. The copy constructor backs
 * copy(), so a copy has the same field values and compares equal under equals. equals checks the
 * superclass state first and then the four local fields, and hashCode uses the same fields.
 */
package app.model.dynamic;

import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import java.util.Objects;

public class DynamicOutputParameter extends NamedSensorConfig {

    public DynamicConfig.OutputParameter outputParameter;
    public DynamicConfig.DynamicRange dynamicRange;
    public int index;
    public double threshold;

    public DynamicOutputParameter(String name,
                                  Boolean enabled,
                                  SensorConfig2.SensorConfigType type,
                                  DynamicConfig.OutputParameter outputParameter,
                                  DynamicConfig.DynamicRange dynamicRange,
                                  int index,
                                  double threshold) {
        super(name, enabled, type);
        this.outputParameter = outputParameter;
        this.dynamicRange = dynamicRange;
        this.index = index;
        this.threshold = threshold;
    }

    @Override
    public SensorConfig2 copy() {
        // Delegates to the copy constructor, which assigns outputParameter and dynamicRange by
        // reference, so the copy shares those two objects with the source.
        return new DynamicOutputParameter(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DynamicOutputParameter that = (DynamicOutputParameter) o;
        // Double.compare makes a NaN threshold equal to itself and treats 0.0 and -0.0 as
        // different, unlike ==; outputParameter and dynamicRange are compared with == by
        // reference.
        return index == that.index &&
                Double.compare(that.threshold, threshold) == 0 &&
                outputParameter == that.outputParameter &&
                dynamicRange == that.dynamicRange;
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() and the same four fields as equals, so equal objects hash
        // alike.
        return Objects.hash(super.hashCode(), outputParameter, dynamicRange, index, threshold);
    }

    public DynamicOutputParameter(DynamicOutputParameter object) {
        super(object);

        this.outputParameter = object.outputParameter;
        this.dynamicRange = object.dynamicRange;
        this.index = object.index;
        this.threshold = object.threshold;
    }
}
