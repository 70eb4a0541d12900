// Stand-in for timber.log.Timber (Timber is not served as a jar): the static calls go to every planted Tree.
package timber.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends static log calls to a snapshot of every planted Tree, which formats the message and
 * appends any stack trace.
 */
public final class Timber {
    private static final List<Tree> FOREST = new ArrayList<>();

    private Timber() {
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void i(Throwable t) {
        log(Log.INFO, t, null);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void e(Throwable t) {
        log(Log.ERROR, t, null);
    }

    public static void e(Throwable t, String message, Object... args) {
        log(Log.ERROR, t, message, args);
    }

    /**
     * Timber throws on a null tree, but this stub adds it, so the next log call then fails.
     */
    public static void plant(Tree tree) {
        synchronized (FOREST) {
            FOREST.add(tree);
        }
    }

    private static void log(int priority, Throwable t, String message, Object... args) {
        Tree[] trees;
        synchronized (FOREST) {
            trees = FOREST.toArray(new Tree[0]);
        }
        for (Tree tree : trees) {
            tree.prepareLog(priority, t, message, args);
        }
    }

    public abstract static class Tree {
        protected boolean isLoggable(String tag, int priority) {
            return true;
        }

        protected abstract void log(int priority, String tag, String message, Throwable t);

        void prepareLog(int priority, Throwable t, String message, Object... args) {
            if (!isLoggable(null, priority)) {
                return;
            }
            if (message != null && message.isEmpty()) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return;
                }
                message = stackTrace(t);
            } else {
                if (args != null && args.length > 0) {
                    message = String.format(message, args);
                }
                if (t != null) {
                    message += "\n" + stackTrace(t);
                }
            }
            log(priority, null, message, t);
        }

        private static String stackTrace(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
    }
}
