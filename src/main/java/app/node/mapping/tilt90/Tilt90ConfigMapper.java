/*
 * Builds a laser and tilt sensor configuration from a tilt message, passing its laser flag, tilt
 * flag and enabled tilt channels to the constructor in that order.
 */
package app.node.mapping.tilt90;

import com.brivano.ls.lib.nodes.lasertil90.SensorConfigLaserTil90;

import app.dig.message.TiltMessage;

import io.reactivex.rxjava3.functions.Function;

public final class Tilt90ConfigMapper implements Function {

    public static final Tilt90ConfigMapper INSTANCE = new Tilt90ConfigMapper();

    @Override
    public Object apply(Object o) {
        TiltMessage tm = (TiltMessage) o;
        return new SensorConfigLaserTil90(tm.isLaserEnabled, tm.isTiltEnabled, tm.enabledTiltChannels);
    }

}
