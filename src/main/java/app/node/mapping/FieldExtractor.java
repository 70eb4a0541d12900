/*
 * Stateless shared mapper that pulls the networkId field out of an OutLoraNetworkIdMessage; any
 * other input type fails with ClassCastException.
 */
package app.node.mapping;

import app.dig.message.OutLoraNetworkIdMessage;

import io.reactivex.rxjava3.functions.Function;

public final class FieldExtractor implements Function {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    @Override
    public final Object apply(Object o) {
        return ((OutLoraNetworkIdMessage) o).networkId;
    }
}
