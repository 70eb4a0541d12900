package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.HealthMessage;

import i.a.a.b.b;

import java.time.ZonedDateTime;

// Checks the reboot status for the health reply, then runs an action
// built from the reply, the given time and the offset.
public final class ZonedDateTimeMapper implements i.a.a.e.e_2 {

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
        b verified = node.checkRebootStatus(hm, true);
        // The view model is built on every call, before the reboot check's result is used.
        SetupWizardViewModel viewModel = new SetupWizardViewModel(hm, time, offset);
        return verified.c(new i.a.a.f.e.a.b(viewModel));
    }

}
