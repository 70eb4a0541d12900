/*
 * Settings for one channel. The name and index are fixed, while value, enabled, inverted and the
 * slots list are public and mutable, so holders can change them in place after construction.
 */
package app.model.sensor;

import java.util.List;

public class ChannelSettings {
    public final String name;
    public final int index;
    public int value;
    public boolean enabled;
    public boolean inverted;
    public List<Integer> slots;

    public ChannelSettings(String name, int index, int value, boolean enabled, boolean inverted, List<Integer> slots) {
        this.name = name;
        this.index = index;
        this.value = value;
        this.enabled = enabled;
        this.inverted = inverted;
        this.slots = slots;
    }
}
