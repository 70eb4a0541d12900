// Stand-in for androidx.core.view.GravityCompat (AndroidX is not served as a jar).
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
}
