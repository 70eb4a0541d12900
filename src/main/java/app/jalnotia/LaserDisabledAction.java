/*
 * Shared completion callback for JalnoTiaViewModel.startPointing; it only writes a debug line
 * through Timber, with no format arguments.
 */
package app.jalnotia;

import io.reactivex.rxjava3.functions.Action;

public final class LaserDisabledAction implements Action {

    public static final LaserDisabledAction INSTANCE = new LaserDisabledAction();

    @Override
    public final void run() {
        Object[] args = new Object[0];
        timber.log.Timber.d("Laser point disabled", args);
    }
}
