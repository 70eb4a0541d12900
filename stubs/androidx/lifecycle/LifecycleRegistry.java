// Stand-in for androidx.lifecycle.LifecycleRegistry (AndroidX is not served as a jar): the Lifecycle that fragments and activities move through their states.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        if (state == next || state == State.DESTROYED) {
            return;
        }
        state = next;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(next);
        }
        if (next == State.DESTROYED) {
            listeners.clear();
        }
    }
}
