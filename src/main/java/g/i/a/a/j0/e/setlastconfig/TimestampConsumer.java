package g.i.a.a.j0.e.setlastconfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class TimestampConsumer implements Consumer {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final void accept(Object o) {
        // The node's serial number, later read by configureNodeBySerial and by v2 node registration.
        viewModel.timestamp = (Long) o;
    }

    public TimestampConsumer(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
