/*
 * Holds the output Writer and line ending for CSV subclasses; close flushes before closing the
 * writer, and flush passes straight through to it.
 */
package app.csv;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

public abstract class BaseCsvWriter implements Closeable, Flushable {

    public final Writer writer;
    /**
     * Not final, so the line ending can change between rows; CsvWriter appends its current value
     * at the end of each row.
     */
    public String lineEnd;

    public BaseCsvWriter(Writer writer, String lineEnd) {
        this.writer = writer;
        this.lineEnd = lineEnd;
    }

    @Override
    public void close() throws IOException {
        writer.flush();
        writer.close();
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }
}
