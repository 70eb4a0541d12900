/*
 * Adds 10 to an Integer, so 7 becomes 17; a null input throws NullPointerException on unboxing.
 */
package app.node.mapping.pico;

import io.reactivex.rxjava3.functions.Function;

public final class AddTenFunction implements Function {

    public static final AddTenFunction INSTANCE = new AddTenFunction();

    @Override
    public Object apply(Object o) {
        Integer v = (Integer) o;
        return v + 10;
    }
}
