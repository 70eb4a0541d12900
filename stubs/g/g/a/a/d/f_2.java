// Stand-in for com.mapbox.android.core.location.LocationEngineRequest under its shortened name g.g.a.a.d.f_2
// (Mapbox is not served as a jar): only what this app uses. Nested b = Builder (new b(interval); fields
// b = priority, d = fastestInterval; a() = build).
package g.g.a.a.d;

/** How often location updates are wanted (milliseconds) and with what priority (0 = high accuracy). */
public final class f_2 {

    public final long interval;
    public final int priority;
    public final long fastestInterval;

    f_2(b builder) {
        this.interval = builder.a_interval;
        this.priority = builder.b;
        this.fastestInterval = builder.d;
    }

    public static final class b {
        final long a_interval;
        public int b;
        public long d;

        public b(long interval) {
            this.a_interval = interval;
            this.d = interval;
        }

        /** build */
        public f_2 a() {
            return new f_2(this);
        }
    }
}
