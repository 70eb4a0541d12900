/*
 * Mutable label with an integer count and a boxed scale.
 */
package app.model.sensor;

public class ValueEntry {
    public int count;
    public String label;
    public Float scale;

    /**
     * The value argument is stored in count, and the float scale is boxed to Float.
     */
    public ValueEntry(String label, int value, float scale) {
        this.count = value;
        this.label = label;
        this.scale = scale;
    }
}
