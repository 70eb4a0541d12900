package app.dig.message;

import java.util.function.Predicate;

/**
 * Predicate class used for filtering GeoflexResultCode objects by their code value.
 */
public final class NodeIdPredicate implements Predicate<DigSensorStatusMessage.GeoflexResultCode> {

    public final int nodeId;

    public NodeIdPredicate(int anId) {
        nodeId = anId;
    }

    @Override
    public boolean test(DigSensorStatusMessage.GeoflexResultCode aResult) {
        return aResult.code == nodeId;
    }
}
