/*
 * Appends every element of a List given as input to the sensorsList of the wrapped message; input
 * that is not a List throws ClassCastException.
 */
package app.dig.message;

import java.util.List;
import java.util.function.Consumer;

public final class ListAppender2 implements Consumer {
    public final OutDigGmmMessage frames;

    public ListAppender2(OutDigGmmMessage frames) {
        this.frames = frames;
    }

    @Override
    public void accept(Object content) {
        List list = (List) content;
        this.frames.sensorsList.addAll(list);
    }
}
