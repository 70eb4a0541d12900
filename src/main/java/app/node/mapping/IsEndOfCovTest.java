/*
 * Shared stateless filter that accepts an OutResponseMessage only when its response code is
 * END_OF_LORA_COV_TEST; every other code gives false.
 */
package app.node.mapping;

import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Predicate;

public final class IsEndOfCovTest implements Predicate {
    public static final IsEndOfCovTest INSTANCE = new IsEndOfCovTest();

    @Override
    public final boolean test(Object o) {
        return ((OutResponseMessage) o).getResponseCode() == OutResponseMessage.ResponseCode.END_OF_LORA_COV_TEST;
    }
}
