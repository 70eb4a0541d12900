// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsCore under its shortened name
// g.f.b.k.e.k.g0 (Firebase is not served as a jar): d = startTime, g_3 = controller.
package g.f.b.k.e.k;

public class g0 {
    public final long d = System.currentTimeMillis();
    public final u g_3 = new u();
}
