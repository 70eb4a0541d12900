package app.util;

import android.view.View;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.vibration.parsers.Din41503PayloadParser;
import app.vibration.parsers.Iso26312PayloadParser;
import app.vibration.parsers.PayloadParser;

import java.util.Locale;

/**
 * Number and byte formatting, vibration value decoding and a visibility binding adapter.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * The value with the given number of decimals and a dot separator, e.g. (12.345, 1) gives
     * "12.3"; null gives "".
     */
    public static String format(Double value, int decimals) {
        if (value == null) {
            return "";
        }
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    /**
     * As format, followed by the suffix.
     */
    public static String format(Double value, int decimals, String suffix) {
        return format(value, decimals) + suffix;
    }

    /**
     * The bytes as an upper-case hex string, two digits a byte.
     */
    public static String format(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * 8-bit predominant frequency, in whole Hz.
     */
    public static double decodeNarrow(int raw) {
        return raw;
    }

    /**
     * 10-bit MTVV level in dB: 55 dB plus 0.05 dB a step (the inverse of the writer's
     * (threshold * 100 - 5500) / 5).
     */
    public static double decodeMedium(int raw) {
        return (raw * 5 + 5500) / 100.0;
    }

    /**
     * 13-bit PPV in mm/s, in hundredths (the inverse of the writer's threshold * 100).
     */
    public static double decodeWide(int raw) {
        return raw / 100.0;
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

    /**
     * Binding adapter: the view is visible when the value is true, gone otherwise.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
