// Stand-in for androidx.appcompat.app.AlertDialog under its shortened name f.b.c.g_2 (AndroidX is not served as a
// jar): the framework's AlertDialog; nested a = Builder with b(View) = setView and a() = create.
package f.b.c;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends android.app.AlertDialog {
    public g_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class a {
        private final Context context;
        private View view;

        public a(Context context) {
            this.context = context;
        }

        public a b(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context, 0);
            if (view != null) {
                dialog.setView(view);
            }
            return dialog;
        }
    }
}
