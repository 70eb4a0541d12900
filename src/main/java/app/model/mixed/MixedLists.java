/*
 * Immutable record combining a flag, a nullable Integer id, a list of Long timestamps and a list
 * of String names.
 */
package app.model.mixed;

import app.model.base.AbstractRecord;

import java.util.List;

public class MixedLists extends AbstractRecord {

    public final boolean flag;
    public final Integer id;
    public final List<Long> timestamps;
    public final List<String> names;

    public MixedLists(boolean flag, Integer id, List<Long> timestamps, List<String> names) {
        this.flag = flag;
        this.id = id;
        // Both lists are kept by reference, not copied.
        this.timestamps = timestamps;
        this.names = names;
    }

}
