/*
 * Shared stateless mapper that throws away whatever value it gets and returns an already completed
 * Completable, so a value stream becomes plain completion.
 */
package app.node.mapping;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Completable;

public final class IgnoreResultMapper implements Function {
    public static final IgnoreResultMapper INSTANCE = new IgnoreResultMapper();

    @Override
    public final Object apply(Object o) {
        return Completable.complete();
    }
}
