/*
 * Stream callback that appends the entries value of each received EntryReader to a list given at
 * construction and held by reference, so the caller sees each addition.
 */
package app.dig.message;

import java.util.List;
import java.util.function.Consumer;

public final class AddToListConsumer implements Consumer<DigMdtSensorList.EntryReader> {

    public final List list;

    public AddToListConsumer(List list) {
        this.list = list;
    }

    @Override
    public void accept(DigMdtSensorList.EntryReader t) {
        list.add(t.entries);
    }
}
