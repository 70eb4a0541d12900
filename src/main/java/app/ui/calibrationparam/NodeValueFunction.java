package app.ui.calibrationparam;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.inc15.Inc15;
import com.brivano.ls.lib.nodes.inc360.Inc360;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360Alarm;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90;

import i.a.a.e.e_2;

/**
 * Maps the node to the request for its calibration parameters.
 */
public final class NodeValueFunction implements e_2 {

    public static final NodeValueFunction INSTANCE = new NodeValueFunction();

    @Override
    public final Object apply(final Object o) {
        final NodeGenerics nodeGenerics = (NodeGenerics) o;

        // Case values are node type ordinals and must match those in CalibrationDataObserver; each
        // casts to that node family's class.
        switch (App.nodeType.ordinal()) {
            case 2:
                return ((Inc15) nodeGenerics).getCalibration();

            case 4:
                return ((Inc360) nodeGenerics).getCalibration();

            case 5:
                return ((LaserTil90) nodeGenerics).getCalibration();

            case 6:
                return ((Inc360Alarm) nodeGenerics).getCalibration();
        }

        // Any other node type gets this shared fallback instead of a calibration request.
        return i.a.a.f.e.c.f_2.b;
    }
}
