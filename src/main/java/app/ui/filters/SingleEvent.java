/*
 * Wraps a value so that the first getIfNotHandled call returns it and every later call returns
 * null.
 */
package app.ui.filters;

public class SingleEvent<T> {

    public final T value;
    public boolean consumed = false;

    public SingleEvent(T value) {
        this.value = value;
    }

    public T getIfNotHandled() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }

}
