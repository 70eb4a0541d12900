/*
 * Immutable record of a name, a list of Integer values and two independent boolean flags.
 */
package app.model.lists;

import app.model.base.AbstractRecord;

import java.util.List;

public class NamedIndexList extends AbstractRecord {

    public final String name;
    public final List<Integer> values;
    public final boolean enabled;
    public final boolean active;

    public NamedIndexList(String name, List<Integer> values, boolean enabled, boolean active) {
        this.name = name;
        // The list reference is stored as given, so later changes to the caller's list show
        // through here.
        this.values = values;
        this.enabled = enabled;
        this.active = active;
    }

}
