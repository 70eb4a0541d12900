// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics under its shortened name g.f.b.k.d (Firebase is a
// remote service and not served as a jar): a() = getInstance(), field a = core, b(key, value) = setCustomKey.
// Nothing is sent anywhere: the log and the keys go to android.util.Log.
package g.f.b.k;

import android.util.Log;

import g.f.b.k.e.k.g0;

public class d {
    private static d instance;

    public final g0 a = new g0();

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void b(String key, String value) {
        Log.i("FirebaseCrashlytics", "custom key " + key + " = " + value);
    }
}
