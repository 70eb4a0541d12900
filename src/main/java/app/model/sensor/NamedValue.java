/*
 * Mutable holder of a title, a description and an integer index.
 */
package app.model.sensor;

public class NamedValue {
    public String title;
    public String description;
    public int index;


    public NamedValue(String title, String description, int index) {
        this.index = index;
        this.title = title;
        this.description = description;
    }
}
