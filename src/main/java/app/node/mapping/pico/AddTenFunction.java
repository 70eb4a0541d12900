package app.node.mapping.pico;

import i.a.a.e.e_2;

public final class AddTenFunction implements e_2 {

    public static final AddTenFunction INSTANCE = new AddTenFunction();

    @Override
    public Object apply(Object o) {
        Integer v = (Integer) o;
        // A null input throws NullPointerException on unboxing; for example, 5 gives 15.
        return v + 10;
    }
}
