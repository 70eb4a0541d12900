/*
 * Formats one row of fields into a caller-supplied Appendable, quoting and escaping fields as
 * needed, then writes the whole Appendable to the inherited writer.
 */
package app.csv;

import java.io.IOException;
import java.io.Writer;

public class CsvWriter extends BaseCsvWriter {

    public final char escapeChar;
    public final char quoteChar;
    private final char separatorChar;

    public CsvWriter(Writer writer, char separator, final char quote, char escape, String lineEnd) {
        super(writer, lineEnd);
        this.separatorChar = separator;
        this.escapeChar = escape;
        this.quoteChar = quote;
    }

    /**
     * A null nextLine writes nothing, not even a line end. The entire contents of sb are written
     * at the end, so sb should start empty or its earlier text goes out again. With separator ',',
     * quote '"', escape '\\' and applyQuotes false, the row {"a", "b,c", null} becomes a,"b,c",
     * followed by lineEnd.
     */
    public void writeRow(String[] nextLine, boolean applyQuotes, Appendable sb) throws IOException {
        if (nextLine == null) {
            return;
        }

        for (int i = 0; i < nextLine.length; i++) {
            if (i != 0) {
                sb.append(separatorChar);
            }

            String nextElement = nextLine[i];
            // A null field already got its separator above, so it comes out as an empty field.
            if (nextElement == null) {
                continue;
            }

            Boolean stringContainsSpecialCharacters = nextElement.indexOf(quoteChar) != -1;
            stringContainsSpecialCharacters |= nextElement.indexOf(escapeChar) != -1;
            stringContainsSpecialCharacters |= nextElement.indexOf(separatorChar) != -1;
            stringContainsSpecialCharacters |= nextElement.contains("\n");
            stringContainsSpecialCharacters |= nextElement.contains("\r");

            if (applyQuotes || stringContainsSpecialCharacters) {
                // '\0' means there is no quote character, so fields with special characters are
                // written bare and rely on escaping alone.
                if (quoteChar != '\0') {
                    sb.append(quoteChar);
                }
            }

            if (stringContainsSpecialCharacters) {
                for (int j = 0; j < nextElement.length(); j++) {
                    char nextChar = nextElement.charAt(j);

                    // Without a quote character, separators and line feeds are escaped as well
                    if (escapeChar != '\0' && (quoteChar == '\0' && (nextChar == quoteChar || nextChar == escapeChar || nextChar == separatorChar || nextChar == '\n') || nextChar == quoteChar || nextChar == escapeChar)) {
                        sb.append(escapeChar);
                    }
                    sb.append(nextChar);
                }
            } else {
                sb.append(nextElement);
            }

            if (applyQuotes || stringContainsSpecialCharacters) {
                if (quoteChar != '\0') {
                    sb.append(quoteChar);
                }
            }
        }

        sb.append(lineEnd);
        writer.write(sb.toString());
    }

}
