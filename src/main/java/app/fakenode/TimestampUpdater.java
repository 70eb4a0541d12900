/*
 * Action that sets the node's lastRebootTime to the current instant each time it runs.
 */
package app.fakenode;

import java.time.Instant;

public final class TimestampUpdater implements io.reactivex.rxjava3.functions.Action {
    public final FakeNode node;

    public TimestampUpdater(FakeNode node) {
        this.node = node;
    }

    @Override
    public void run() {
        node.lastRebootTime = Instant.now();
    }
}
