package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.vibration.parsers.Din41503PayloadParser;
import app.vibration.parsers.Iso26312PayloadParser;
import app.vibration.parsers.PayloadParser;
import g.g.b.v.a;

/**
 * Number and byte formatting, vibration value decoding and small view/dialog helpers. The work is
 * done by the shared helpers in g.g.b.v.a.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * The value with the given number of decimals, e.g. (12.345, 1) gives "12.3"; null gives "".
     */
    public static String format(Double value, int decimals) {
        return a.z(value, decimals);
    }

    /**
     * As format, followed by the suffix.
     */
    public static String format(Double value, int decimals, String suffix) {
        return a.U(value, decimals, suffix);
    }

    /**
     * The bytes as a hex string, two digits a byte.
     */
    public static String format(byte[] bytes) {
        return a.o0(bytes);
    }

    /**
     * 8-bit predominant frequency in Hz.
     */
    public static double decodeNarrow(int raw) {
        return a.W(raw);
    }

    /**
     * 10-bit MTVV level in dB.
     */
    public static double decodeMedium(int raw) {
        return a.X(raw);
    }

    /**
     * 13-bit PPV in mm/s.
     */
    public static double decodeWide(int raw) {
        return a.Y(raw);
    }

    /**
     * The payload parser for the output parameter: ISO 2631 for MTVV, DIN 4150 for PPV.
     */
    public static PayloadParser createParser(DynamicConfig.OutputParameter outputParameter) {
        switch (outputParameter) {
            case MTVV:
                return new Iso26312PayloadParser();
            case PPV:
                return new Din41503PayloadParser();
            default:
                throw new RuntimeException("Invalid algorithm type");
        }
    }

    public static boolean isOnline(Context context) {
        return a.I(context);
    }

    public static void hideKeyboard(Activity activity) {
        a.F(activity);
    }

    /**
     * Binding adapter: the view is visible when the value is true, gone otherwise.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showActionSnackbar(Activity activity, View.OnClickListener listener, int icon, String title, String action) {
        a.g0(activity, listener, icon, title, action);
    }

    public static void showErrorDialog(Context context, String title, String message) {
        a.f0(context, title, message);
    }

    public static void showImageDialog(Context context, String title, int image) {
        a.h0(context, title, image);
    }
}
