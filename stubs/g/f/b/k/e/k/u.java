// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsController under its shortened name
// g.f.b.k.e.k.u (Firebase is not served as a jar): e = the background worker its log writes run on.
package g.f.b.k.e.k;

public class u {
    public final CrashlyticsBackgroundWorker e = new CrashlyticsBackgroundWorker();
}
