// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX is not served as a jar); the dialog and its Builder
// (called as b(View) = setView, a() = create) are in f.b.c.g_2.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends f.b.c.g_2 {
    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends f.b.c.g_2.a {
        public Builder(Context context) {
            super(context);
        }
    }
}
