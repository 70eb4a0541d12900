package g.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import app.core.di.AppNavigator;

import java.util.Objects;

/**
 * Small shared pieces of code: activity start, result intent, text-field reads and concatenation.
 */
public final class a {

    private a() {
    }

    /**
     * Starts the activity class from the activity.
     */
    public static void z(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Starts the activity class from the activity for a result with the request code.
     */
    public static void A(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * An empty intent to hand back as the navigator's activity result.
     */
    public static Intent m(AppNavigator navigator) {
        Objects.requireNonNull(navigator);
        return new Intent();
    }

    /**
     * True when the layout's field is empty.
     */
    public static boolean E(TextInputLayout layout) {
        return TextUtils.isEmpty(layout.getEditText().getText());
    }

    /**
     * The text typed in the layout's field.
     */
    public static String I(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    public static String i(String first, String second) {
        return first + second;
    }
}
