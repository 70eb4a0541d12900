/*
 * Shared stateless filter that returns the finished flag of each OutRecoverAllDataMessagesWrapper,
 * so only wrappers marked finished pass.
 */
package app.node.mapping;

import app.dig.message.OutRecoverAllDataMessagesWrapper;

import io.reactivex.rxjava3.functions.Predicate;

public final class IsFlagSetPredicate implements Predicate {
    public static final IsFlagSetPredicate INSTANCE = new IsFlagSetPredicate();

    @Override
    public final boolean test(Object o) {
        return ((OutRecoverAllDataMessagesWrapper) o).finished;
    }
}
