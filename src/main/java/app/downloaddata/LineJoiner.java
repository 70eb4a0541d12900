/*
 * Stateless reducer, shared through INSTANCE, that puts a newline between two strings; reducing
 * "a", "b", "c" gives "a\nb\nc", with no trailing newline.
 */
package app.downloaddata;

import java.time.format.DateTimeFormatter;
import java.util.function.BinaryOperator;

public final class LineJoiner implements BinaryOperator {
    public static final LineJoiner INSTANCE = new LineJoiner();

    @Override
    public final Object apply(Object obj, Object obj2) {
        String first = (String) obj;
        String second = (String) obj2;
        DateTimeFormatter dateTimeFormatter = DownloadDataViewModel.dateFormatter;
        return first + "\n" + second;
    }
}
