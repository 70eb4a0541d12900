package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsException;

import app.dig.message.HealthMessage;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.core.Completable;

import java.time.ZonedDateTime;

public final class HealthTimeValidator implements Supplier {

    public final HealthMessage healthMsg;
    public final ZonedDateTime expectedTime;
    public final int toleranceMillis;

    public HealthTimeValidator(HealthMessage healthMsg, ZonedDateTime expectedTime, int toleranceMillis) {
        this.healthMsg = healthMsg;
        this.expectedTime = expectedTime;
        this.toleranceMillis = toleranceMillis;
    }

    @Override
    public final Object get() {
        // Both bounds are exclusive, so an exactly equal time fails. For example, toleranceMillis
        // 2500 gives a 2.5 s window.
        ZonedDateTime returnedTimeStamp = healthMsg.timestampAsDateTime();
        // The reported time must lie after the time set and within the tolerance
        if (returnedTimeStamp.isAfter(expectedTime)
                && returnedTimeStamp.isBefore(expectedTime.plusNanos(toleranceMillis * 1_000_000L))) {
            return Completable.complete();
        } else {
            return Completable.error(new LsException("The time in the health msg doesn't match the time set"));
        }
    }
}
