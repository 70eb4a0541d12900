// Stand-in for the data binding adapter androidx.databinding.adapters.TextViewBindingAdapter.setText, which the app
// reaches through the shortened host class f.h.b.f_2 as N(TextView, CharSequence) (not served as a jar).
package f.h.b;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class f_2 {
    public static void N(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && oldText != null && TextUtils.equals(text.toString(), oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
