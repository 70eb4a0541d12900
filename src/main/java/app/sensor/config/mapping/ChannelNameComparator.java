/*
 * Orders SensorConfig2 entries by comparing their getKey values with compareTo; sortChannels uses
 * its single shared instance.
 */
package app.sensor.config.mapping;

import app.model.sensor.SensorConfig2;

import java.util.Comparator;

public final class ChannelNameComparator implements Comparator {
    public static final ChannelNameComparator INSTANCE = new ChannelNameComparator();

    @Override
    public final int compare(Object a, Object b) {
        return ((SensorConfig2) a).getKey().compareTo(((SensorConfig2) b).getKey());
    }
}
