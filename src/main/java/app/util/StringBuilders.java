package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import app.core.di.AppNavigator;

import java.util.Objects;

/**
 * Small shared pieces of code: string building, activity start, result intents and text-field
 * reads.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /**
     * A new builder holding the text.
     */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * A new builder holding first, middle and last one after another.
     */
    public static StringBuilder newStringBuilder(long first, String middle, long last) {
        return new StringBuilder().append(first).append(middle).append(last);
    }

    /**
     * Appends text, value and unit to the builder and returns the whole text.
     */
    public static String appendToString(StringBuilder sb, String text, long value, String unit) {
        return sb.append(text).append(value).append(unit).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * value * factor + offset + base, e.g. a bit position.
     */
    public static int multiplyAdd(int value, int factor, int offset, int base) {
        return value * factor + offset + base;
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * An empty intent to hand back as the navigator's activity result.
     */
    public static Intent createResultIntent(AppNavigator navigator) {
        Objects.requireNonNull(navigator);
        return new Intent();
    }

    /**
     * The text typed in the layout's field.
     */
    public static String textOf(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    /**
     * True when the layout's field is not empty.
     */
    public static boolean hasText(TextInputLayout layout) {
        return !TextUtils.isEmpty(layout.getEditText().getText());
    }

    /**
     * The fragment at the index among those the host fragment holds, e.g. the page shown in a
     * NavHostFragment.
     */
    public static Fragment getPrimaryFragment(Fragment host, int index) {
        return (Fragment) host.getChildFragmentManager().getFragments().get(index);
    }
}
