// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX is not served as a jar); the work is in f.b.c.g_2.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends f.b.c.g_2 {
    public AlertDialog(Context context) {
        super(context);
    }
}
