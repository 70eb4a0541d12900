/*
 * Shared laser pointing for node types built on BaseNode: a preset time mode becomes one outgoing
 * pointing message, and the node's reply becomes a Completable. startPointingIndefinitely reuses
 * startPointing with the zero-second mode, so both calls follow the same request, wait and
 * reply-check path.
 */
package com.brivano.ls.lib.nodes.laser;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.BaseNode;

import app.node.mapping.laser.LaserOkMapper;
import app.node.session.RequestContext;
import app.node.session.Timeout;
import app.dig.message.DigReadings;
import app.dig.message.OutResponseMessage;
import app.radio.message.JalnoTiaMessage;

import io.reactivex.rxjava3.core.Completable;

public abstract class LaserBaseNode<S extends SensorConfig, T extends DigReadings> extends BaseNode<S>
        implements Laser{


    public LaserBaseNode(Class<T> digReadingsType, int nodeId, long nodeUid) {
        super(digReadingsType, nodeId, nodeUid);
    }

    /**
     * Time modes
     */
    public enum PointingModeTimes {
        /**
         * Times are in seconds, and zero is the mode used for pointing without a limit.
         */
        TIME_DISABLED(0, ""),
        TIME_10s(10, "10 sec."),
        TIME_30s(30, "30 sec."),
        TIME_60s(60, "1 min."),
        TIME_300s(300, "5 min.");

        private final Integer time;
        private final String label;

        PointingModeTimes(Integer time, String label) {
            this.time = time;
            this.label = label;
        }

        public Integer getTime() {
            return time;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Matches by exact label text and returns null, not an exception, when no label matches,
         * so callers must check the result.
         */
        public static PointingModeTimes fromLabel(String label) {
            for (PointingModeTimes timeMode : PointingModeTimes.values()) {
                if (timeMode.label.equals(label)) {
                    return timeMode;
                }
            }

            return null;
        }
    }

    /**
     * Start pointing for the specified amount of time.
     * @param pointingModeTimes Time
     */
    @Override
    public Completable startPointing(PointingModeTimes pointingModeTimes) {
        // The context ties the request to this node and names OutResponseMessage as the reply type
        // to accept.
        RequestContext requestContext = new RequestContext(nodeId);
        requestContext.types.add(OutResponseMessage.class);
        Timeout timeout = Timeout.MEDIUM;

        // Sends the mode's seconds (for example 30 for TIME_30s) and waits at most
        // Timeout.MEDIUM's millis. LaserOkMapper then maps the reply to the returned Completable.
        // A null mode throws NullPointerException when getTime is read.
        return
        getNodeConnection().requestAndWait(
                new JalnoTiaMessage(pointingModeTimes.getTime()),
                requestContext,
                timeout.millis)
                .flatMapCompletable(new LaserOkMapper(this));
    }

    /**
     * Start pointing indefinitely.
     */
    @Override
    public Completable startPointingIndefinitely() {
        return startPointing(PointingModeTimes.TIME_DISABLED);
    }
}
