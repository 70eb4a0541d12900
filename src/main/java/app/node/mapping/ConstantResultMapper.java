package app.node.mapping;

import app.dig.message.HealthMessage;

import i.a.a.f.e.a.d;

// A constant mapper that returns a dontcare item.
public final class ConstantResultMapper implements i.a.a.e.e_2 {

    public static final ConstantResultMapper INSTANCE = new ConstantResultMapper();

    @Override
    public Object apply(Object o) {
        // The cast rejects anything but a HealthMessage, but the message itself is never read.
        HealthMessage hm = (HealthMessage) o;
        return d.a;
    }

}
