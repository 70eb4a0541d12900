package app.ralbevan;

import i.a.a.e.a;

import java.util.Map;

/**
 * Shared stateless action; run only reads RalbeVanViewModel.INIT_MAP and does nothing with
 * it.
 */
public final class NoOpAction implements a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
    }

    @Override
    public final void run() {
        Map map = RalbeVanViewModel.INIT_MAP;
    }
}
