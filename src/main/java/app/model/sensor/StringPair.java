/*
 * Immutable pair of two strings, first and second, set at construction.
 */
package app.model.sensor;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
