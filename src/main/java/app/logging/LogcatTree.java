package app.logging;

import android.util.Log;

/*
 * A tree that writes log messages to logcat.
 */
public class LogcatTree extends timber.log.Timber.Tree {

    // Messages at least this long are written to logcat in several chunks.
    public int maxLength = 1000 * 4;

    @Override
    public void log(int priority, String tag, String message, Throwable t) {

        // VERBOSE, DEBUG and INFO are filtered out here by isLoggable.
        if (isLoggable(tag, priority)) {

            // Short messages are written in one call. ASSERT goes through Log.wtf and every other
            // priority through Log.println.
            if (message.length() < maxLength) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message);
                } else {
                    Log.println(priority, tag, message);
                }
                return;
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            int i = 0;
            int length = message.length();
            while (i < length) {
                int newline = message.indexOf('\n', i);
                // A last line with no trailing newline runs to the end of the message.
                newline = newline != -1 ? newline : length;
                // The do-while makes an empty line between two newlines still log one empty part.
                do {
                    // With maxLength 4000, a 9000-character line is written as parts of 4000, 4000
                    // and 1000.
                    int end = Math.min(newline, i + maxLength);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }
                    i = end;
                } while (i < newline);
                // Skips the newline character itself.
                i++;
            }
        }
    }

    @Override
    public boolean isLoggable(String tag, int priority) {
        return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO;
    }
}
