/*
 * Mutable description of a sensor: an id, name and count, a list of CoverageLevel readings, and
 * unit, label and description texts.
 */
package app.model.sensor;

import java.util.List;

public class SensorDetails {
    public int id;
    public String name;
    public int count;
    public List<CoverageLevel> readings;
    public String unit;
    public String label;
    public String description;

    public SensorDetails(int id, String name, int count, List<CoverageLevel> readings, String unit, String label, String description) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.readings = readings;
        this.unit = unit;
        this.label = label;
        this.description = description;
    }

    /**
     * Leaves id and count at 0, and name and readings null.
     */
    public SensorDetails(String unit, String label, String description) {
        this.unit = unit;
        this.label = label;
        this.description = description;
    }

    /**
     * Every field starts at its default: 0 for the numbers and null for the references.
     */
    public SensorDetails() {

    }
}
