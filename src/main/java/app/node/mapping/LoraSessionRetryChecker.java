package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Hands a LoRa session error back for another try while fewer than 3 retries
 * were made; any other error is rethrown.
 */
public final class LoraSessionRetryChecker implements BiFunction {

    public static final LoraSessionRetryChecker INSTANCE = new LoraSessionRetryChecker();

    @Override
    public Object apply(Object o, Object o2) throws Throwable {
        Throwable t = (Throwable) o;
        Integer retryCount = (Integer) o2;

        // Retry counts 0, 1 and 2 hand a session error back; at 3 or above it is rethrown.
        if ((t instanceof LsLoraSessionException) && retryCount < 3) {
            return t;
        } else {
            throw t;
        }
    }
}
