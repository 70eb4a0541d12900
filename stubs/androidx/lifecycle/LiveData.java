// Stand-in for androidx.lifecycle.LiveData (AndroidX is not served as a jar): holds a value and hands it to the
// observers whose owner is started, dropping them when the owner is destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private volatile Object data;
    private int version;

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public LiveData() {
        data = NOT_SET;
        version = -1;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        // An observer already added is ignored here even under another owner, where the real
        // LiveData throws IllegalArgumentException. This stub also skips the real main-thread
        // check.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(lifecycle, observer);
        observers.put(observer, wrapper);
        lifecycle.listeners.add(wrapper);
        wrapper.onStateChanged(lifecycle.getCurrentState());
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = observers.remove(observer);
        if (wrapper != null) {
            wrapper.lifecycle.listeners.remove(wrapper);
        }
    }

    public void removeObservers(LifecycleOwner owner) {
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            if (wrapper.lifecycle == owner.getLifecycle()) {
                removeObserver(wrapper.observer);
            }
        }
    }

    /**
     * Each post becomes its own setValue. The real LiveData merges posts made before the first one
     * runs, so its observers see only the latest.
     */
    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            wrapper.considerNotify();
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value != NOT_SET ? (T) value : null;
    }

    private final class ObserverWrapper implements Lifecycle.Listener {
        final Lifecycle lifecycle;
        final Observer<? super T> observer;
        int lastVersion = -1;

        ObserverWrapper(Lifecycle lifecycle, Observer<? super T> observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            considerNotify();
        }

        @SuppressWarnings("unchecked")
        void considerNotify() {
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED) || lastVersion >= version) {
                return;
            }
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
