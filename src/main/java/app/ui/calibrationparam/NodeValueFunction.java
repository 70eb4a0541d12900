/*
 * RxJava function that turns a node object into a Maybe of its calibration. It casts the node to
 * the class matching the ordinal of App.nodeType, then converts that class's getCalibration result
 * with toMaybe.
 */
package app.ui.calibrationparam;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.inc15.Inc15;
import com.brivano.ls.lib.nodes.inc360.Inc360;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360Alarm;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the node to the request for its calibration parameters.
 */
public final class NodeValueFunction implements Function {

    public static final NodeValueFunction INSTANCE = new NodeValueFunction();

    @Override
    public final Object apply(final Object o) {
        final NodeGenerics nodeGenerics = (NodeGenerics) o;

        // Ordinals 2, 4, 5 and 6 match the cases in CalibrationDataObserver; any other ordinal
        // yields an empty Maybe, so nothing reaches downstream.
        switch (App.nodeType.ordinal()) {
            case 2:
                return ((Inc15) nodeGenerics).getCalibration().toMaybe();

            case 4:
                return ((Inc360) nodeGenerics).getCalibration().toMaybe();

            case 5:
                return ((LaserTil90) nodeGenerics).getCalibration().toMaybe();

            case 6:
                return ((Inc360Alarm) nodeGenerics).getCalibration().toMaybe();
        }

        return Maybe.empty();
    }
}
