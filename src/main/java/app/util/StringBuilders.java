package app.util;

import androidx.fragment.app.Fragment;

/**
 * Small shared pieces of code: string building and the host fragment's child fragments.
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

    /**
     * value * factor + offset + base, e.g. a bit position.
     */
    public static int multiplyAdd(int value, int factor, int offset, int base) {
        return value * factor + offset + base;
    }

    /**
     * The fragment at the index among those the host fragment holds, e.g. the page shown in a
     * NavHostFragment.
     */
    public static Fragment getPrimaryFragment(Fragment host, int index) {
        return (Fragment) host.getChildFragmentManager().getFragments().get(index);
    }
}
