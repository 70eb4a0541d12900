/*
 * Predicate over LaserBaseNode.PointingModeTimes that rejects any mode whose time equals
 * TIME_DISABLED's time, so the disabled entry never reaches the list of offered modes.
 */
package app.jalnotia;

import com.brivano.ls.lib.nodes.laser.LaserBaseNode;

import java.util.function.Predicate;

public final class EnabledPointingModeFilter implements Predicate {

    public static final EnabledPointingModeFilter INSTANCE = new EnabledPointingModeFilter();

    @Override
    public final boolean test(Object o) {
        // The comparison uses equals on the time value, so any other mode that shares the disabled
        // time is dropped as well.
        return !((LaserBaseNode.PointingModeTimes) o).getTime()
                .equals(LaserBaseNode.PointingModeTimes.TIME_DISABLED.getTime());
    }
}
