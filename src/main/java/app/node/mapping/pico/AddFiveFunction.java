/*
 * Adds 5 to an Integer, so 3 becomes 8; a null input throws NullPointerException on unboxing.
 */
package app.node.mapping.pico;

import io.reactivex.rxjava3.functions.Function;

public final class AddFiveFunction implements Function {

    public static final AddFiveFunction INSTANCE = new AddFiveFunction();

    @Override
    public Object apply(Object o) {
        Integer v = (Integer) o;
        return v + 5;
    }
}
