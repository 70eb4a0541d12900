// Stand-in for androidx.core.content.ContextCompat under its shortened name f.h.c.a (AndroidX is not served as a jar):
// the app reads only its lock field a (sLock).
package f.h.c;

public class a {
    public static final Object a = new Object();
}
