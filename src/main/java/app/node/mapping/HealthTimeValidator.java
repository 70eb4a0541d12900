package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsException;

import app.dig.message.HealthMessage;

import i.a.a.e.h_2;
import i.a.a.f.e.a.d;

import java.time.ZonedDateTime;

public final class HealthTimeValidator implements h_2 {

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
        // 2500 gives plusSeconds(2), a 2 s window; under 1000, the window is empty.
        ZonedDateTime returnedTimeStamp = healthMsg.timestampAsDateTime();
        // The reported time must lie after the time set and within the tolerance
        if (returnedTimeStamp.isAfter(expectedTime)
                && returnedTimeStamp.isBefore(expectedTime.plusSeconds(toleranceMillis / 1000))) {
            return d.a;
        } else {
            return new i.a.a.f.e.a.e_2(new LsException("The time in the health msg doesn't match the time set"));
        }
    }
}
