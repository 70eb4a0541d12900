// Stand-in for the Callable with which CrashlyticsController writes a log line, under its shortened name
// g.f.b.k.e.k.m_2 (Firebase is not served as a jar): the line goes to android.util.Log.
package g.f.b.k.e.k;

import android.util.Log;

import java.util.concurrent.Callable;

public class m_2 implements Callable<Void> {
    private final long timestamp;
    private final String message;

    public m_2(u controller, long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public Void call() {
        Log.i("FirebaseCrashlytics", timestamp + " " + message);
        return null;
    }
}
