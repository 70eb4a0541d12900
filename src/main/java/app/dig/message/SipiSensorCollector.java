/*
 * Consumer that, for each analog sensor, appends a header item for the owner that wraps that
 * sensor's reading list.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.analog.AnalogNode;

import radio.coverage.HeaderedDataItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Adds a {@see SipiSensorReadingList} object to the list of OutReadingSipiMessage sensor items.
 */
public final class SipiSensorCollector implements Consumer<AnalogNode.SipiSensor> {

    public final OutReadingSipiMessage owner;
    public final List items;
    public final AtomicInteger counter;

    public SipiSensorCollector(OutReadingSipiMessage owner, List items, AtomicInteger counter) {
        this.owner = owner;
        this.items = items;
        this.counter = counter;
    }

    @Override
    public final void accept(AnalogNode.SipiSensor sensor) {
        // getAndIncrement takes the shared counter's current value for the label, so a counter
        // starting at 1 gives labels ending in 1, 2 and so on across calls.
        items.add(new HeaderedDataItem(OutReadingSipiMessage.sensorLabel + " " + counter.getAndIncrement(),
                new SipiSensorReadingList(owner, sensor)));
    }
}
