/*
 * Rx predicate that passes an Integer model code only when NodeType maps it to LS_G6_INC360_ALARM.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.NodeType;
import io.reactivex.rxjava3.functions.Predicate;

public final class AlarmNodeFilter implements Predicate {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final AlarmNodeFilter INSTANCE = new AlarmNodeFilter();

    @Override
    public final boolean test(Object it) {
        // Any non-Integer input fails this cast with ClassCastException.
        Integer modelCode = (Integer) it;
        return
                NodeType.fromModelCode(
                        modelCode).equals(
                        NodeType.LS_G6_INC360_ALARM);
    }
}
