package app.i18n;

import java.util.ResourceBundle;

/**
 * Text lookup for the labels shown with sensor readings. The texts live in
 * app/i18n/strings.properties, shipped with the main code.
 */
public final class Strings {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("app.i18n.strings");

    private Strings() {
    }

    public static ResourceBundle getInstance() {
        return BUNDLE;
    }
}
