/*
 * Pulls the alarm configuration out of an alarm message; its typed output lets a chain use
 * Inc360AlarmConfig without casting.
 */
package app.node.mapping.inc360;

import app.dig.message.Inc360AlarmMessage;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig;
import io.reactivex.rxjava3.functions.Function;

public final class Inc360StatusExtractor implements Function<Object, Inc360AlarmConfig> {

    public static final Inc360StatusExtractor INSTANCE = new Inc360StatusExtractor();

    @Override
    public Inc360AlarmConfig apply(Object o) {
        // Any other input type throws ClassCastException.
        Inc360AlarmMessage m = (Inc360AlarmMessage) o;
        return m.alarmConfig;
    }

}
