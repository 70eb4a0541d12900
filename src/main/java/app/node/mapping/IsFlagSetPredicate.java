package app.node.mapping;

import app.dig.message.OutRecoverAllDataMessagesWrapper;

import i.a.a.e.g_2;

public final class IsFlagSetPredicate implements g_2 {
    public static final IsFlagSetPredicate INSTANCE = new IsFlagSetPredicate();

    @Override
    public final boolean test(Object o) {
        // Returns true once the wrapper's finished flag is set; the input must be an
        // OutRecoverAllDataMessagesWrapper.
        return ((OutRecoverAllDataMessagesWrapper) o).finished;
    }
}
