package app.node.mapping;

import i.a.a.j.a;

import java.util.concurrent.TimeUnit;

public final class RetryDelayFunction implements i.a.a.e.e_2 {

    /**
     * Stateless shared instance; the arguments 1, 3 and 10 seconds are the same for every caller.
     */
    public static final RetryDelayFunction INSTANCE = new RetryDelayFunction();

    @Override
    public final Object apply(Object it) {
       return ((i.a.a.b.e_2) it)
               .y(
                i.a.a.b.e_2.q(1, 3),
                LoraSessionRetryChecker.INSTANCE
        ).g(
                10L,
                TimeUnit.SECONDS,
                a.a_4,
                false
        );
    }
}
