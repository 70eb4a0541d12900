/*
 * Limits input to an optional minus sign and digits, plus up to maxDigits decimals when maxDigits
 * is positive. Each edit is kept or dropped whole, by matching the full resulting text.
 */
package app.ui.filters;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaxDigitsKeyListener extends DigitsKeyListener {

    public final Pattern pattern;

    public MaxDigitsKeyListener(int maxDigits) {
        super(false, maxDigits > 0);

        if(maxDigits > 0 ) {
            pattern = Pattern.compile("-?[0-9]*+((\\.[0-9]{0," + maxDigits + "})?)");
        } else {
            pattern = Pattern.compile("-?[0-9]*+");
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With maxDigits 2, typing "5" into "1.23" gives "1.235", which fails, so the keystroke is
        // dropped.
        final Matcher matcher = pattern.matcher(new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()));
        if(matcher.matches()) {
            return new SpannableStringBuilder(source, start, end);
        } else {
            return "";
        }
    }

}
