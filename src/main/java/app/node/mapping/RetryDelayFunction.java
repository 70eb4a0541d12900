/*
 * Transforms a Flowable by zipping its items with the counter 1 to 3 through
 * LoraSessionRetryChecker and delaying each result by ten seconds.
 */
package app.node.mapping;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

public final class RetryDelayFunction implements Function {

    public static final RetryDelayFunction INSTANCE = new RetryDelayFunction();

    @Override
    public final Object apply(Object it) {
       // The range holds three items, so zipWith stops after the third pairing; delay runs on the
       // computation scheduler with delayError false.
       return ((Flowable) it)
               .zipWith(
                Flowable.range(1, 3),
                LoraSessionRetryChecker.INSTANCE
        ).delay(
                10L,
                TimeUnit.SECONDS,
                Schedulers.computation(),
                false
        );
    }
}
