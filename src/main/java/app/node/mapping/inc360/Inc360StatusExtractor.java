package app.node.mapping.inc360;

import app.dig.message.Inc360AlarmMessage;
import io.reactivex.rxjava3.functions.Function;

/**
 * Keeps only the alarmConfig field of an Inc360AlarmMessage reply.
 */
public final class Inc360StatusExtractor implements Function {

    public static final Inc360StatusExtractor INSTANCE = new Inc360StatusExtractor();

    @Override
    public Object apply(Object o) {
        Inc360AlarmMessage m = (Inc360AlarmMessage) o;
        return m.alarmConfig;
    }

}
