package app.ralbevan;

import io.reactivex.rxjava3.functions.Action;

import java.util.Map;

/**
 * Shared stateless action; run only reads RalbeVanViewModel.errorCodes and does nothing with
 * it.
 */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
    }

    @Override
    public final void run() {
        Map map = RalbeVanViewModel.errorCodes;
    }
}
