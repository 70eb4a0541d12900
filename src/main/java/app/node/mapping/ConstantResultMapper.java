/*
 * Replaces each health reply with an already completed Completable, so a chain can go on without
 * using the reply's contents.
 */
package app.node.mapping;

import app.dig.message.HealthMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

// A constant mapper that returns a dontcare item.
public final class ConstantResultMapper implements Function {

    public static final ConstantResultMapper INSTANCE = new ConstantResultMapper();

    @Override
    public Object apply(Object o) {
        // The cast still fails on anything that isn't a HealthMessage.
        HealthMessage hm = (HealthMessage) o;
        return Completable.complete();
    }

}
