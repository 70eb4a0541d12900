/*
 * Maps a node to the Completable returned by its setStartTime call, using the one ZonedDateTime
 * fixed at construction, so every node passed through apply receives the same start time.
 */
package app.settime.ui;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import com.brivano.ls.lib.nodes.NodeGenerics;

import java.time.ZonedDateTime;

/**
 * Function to set the time to the node
 */
public final class ApplyTimeFunction implements Function<NodeGenerics<?>, Completable> {

    public final ZonedDateTime time;

    public ApplyTimeFunction(ZonedDateTime time) {
        this.time = time;
    }

    @Override
    public Completable apply(NodeGenerics<?> nodeGenerics) {
        return nodeGenerics.setStartTime(time);
    }
}
