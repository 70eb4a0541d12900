package app.node.mapping;

import i.a.a.e.e_2;
import i.a.a.f.e.a.d;

public final class IgnoreResultMapper implements e_2 {
    public static final IgnoreResultMapper INSTANCE = new IgnoreResultMapper();

    @Override
    public final Object apply(Object o) {
        // Discards whatever value arrives, including null, and always returns d.a.
        return d.a;
    }
}
