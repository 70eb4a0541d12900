package app.dig.message;

import java.util.List;
import java.util.function.Consumer;

public final class ListAppender implements Consumer<List<AnalogSignal>> {

    public final OutReadingSipiMessage owner;

    public ListAppender(OutReadingSipiMessage owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(List<AnalogSignal> s) { owner.signals.addAll(s); }
}
