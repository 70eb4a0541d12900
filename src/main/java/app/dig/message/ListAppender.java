/*
 * Consumer that adds every sensor of each list it receives to the owner's sensorList, keeping the
 * list order.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.analog.AnalogNode;
import java.util.List;
import java.util.function.Consumer;

public final class ListAppender implements Consumer<List<AnalogNode.SipiSensor>> {

    public final OutReadingSipiMessage owner;

    public ListAppender(OutReadingSipiMessage owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(List<AnalogNode.SipiSensor> s) { owner.sensorList.addAll(s); }
}
