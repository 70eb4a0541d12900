package app.node.mapping;

import app.dig.message.OutLoraNetworkIdMessage;

import i.a.a.e.e_2;

public final class FieldExtractor implements e_2 {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    @Override
    public final Object apply(Object o) {
        // Returns only networkId; the input must be an OutLoraNetworkIdMessage.
        return ((OutLoraNetworkIdMessage) o).networkId;
    }
}
