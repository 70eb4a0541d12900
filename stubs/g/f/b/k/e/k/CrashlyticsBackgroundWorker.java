// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker (Firebase is not served as
// a jar): b(callable) = submit, run on one background thread in order.
package g.f.b.k.e.k;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CrashlyticsBackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Crashlytics Exception Handler");
        thread.setDaemon(true);
        return thread;
    });

    public <T> Future<T> b(Callable<T> callable) {
        return executor.submit(callable);
    }
}
