package app.fakenode;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class RetryOnTimeout implements i.a.a.e.e_2 {
    /**
     * Holds no fields, so one shared INSTANCE serves every caller.
     */
    public static final RetryOnTimeout INSTANCE = new RetryOnTimeout();

    @Override
    public final Object apply(Object obj) {
        i.a.a.b.e_2 errors = (i.a.a.b.e_2) obj;
        Random random = FakeNode.random;
        // The 1, 3 and 5-second values are the only tuning here. Changing the TimeUnit changes the
        // wait.
        return errors.y(i.a.a.b.e_2.q(1, 3), RetryOnSessionError.INSTANCE).g(5L, TimeUnit.SECONDS, i.a.a.j.a.a_4, false);
    }
}
