package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.HealthMessage;

import io.reactivex.rxjava3.core.Completable;

import java.time.ZonedDateTime;
import io.reactivex.rxjava3.functions.Function;

// Checks the reboot status for the health reply, then runs an action
// built from the reply, the given time and the offset.
public final class ZonedDateTimeMapper implements Function {

    public final BaseNode node;
    public final ZonedDateTime time;
    public final int offset;

    public ZonedDateTimeMapper(BaseNode node, ZonedDateTime time, int offset) {
        this.node = node;
        this.time = time;
        this.offset = offset;
    }

    @Override
    public Object apply(Object o) {
        // The same HealthMessage feeds both the reboot check and the view model.
        HealthMessage hm = (HealthMessage) o;
        Completable verified = node.checkRebootStatus(hm, true);
        // The view model is built on every call, before the reboot check's result is used.
        HealthTimeValidator viewModel = new HealthTimeValidator(hm, time, offset);
        return verified.andThen(Completable.defer(viewModel));
    }

}
