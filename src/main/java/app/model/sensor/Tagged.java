/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package app.model.sensor;

public interface Tagged {
}
