package app.node.mapping;

import app.dig.message.OutResponseMessage;

public final class SessionObservableMapper implements i.a.a.e.e_2 {

    public final i.a.a.b.e_2 source;

    public SessionObservableMapper(i.a.a.b.e_2 source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        i.a.a.b.e_2 obs = this.source;
        // The value is only cast, so anything but an OutResponseMessage fails with
        // ClassCastException before source is used.
        OutResponseMessage response = (OutResponseMessage) value;
        return new i.a.a.f.e.a.f_2<>(
                new i.a.a.f.e.e.j_2<>(
                        obs.v(IsEndOfCovTest.INSTANCE)));
    }
}
