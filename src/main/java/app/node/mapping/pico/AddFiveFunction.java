package app.node.mapping.pico;

import i.a.a.e.e_2;

public final class AddFiveFunction implements e_2 {

    public static final AddFiveFunction INSTANCE = new AddFiveFunction();

    @Override
    public Object apply(Object o) {
        Integer v = (Integer) o;
        // A null input throws NullPointerException on unboxing; for example, 7 gives 12.
        return v + 5;
    }
}
