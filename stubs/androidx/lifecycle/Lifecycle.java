// Stand-in for androidx.lifecycle.Lifecycle (AndroidX is not served as a jar): the current state of an owner, which LiveData watches.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class Lifecycle {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    /** Told of every state change; only LiveData in this package listens. */
    interface Listener {
        void onStateChanged(State state);
    }

    final List<Listener> listeners = new ArrayList<>();

    public abstract State getCurrentState();
}
