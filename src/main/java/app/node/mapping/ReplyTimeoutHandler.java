/*
 * Maps a failure to a follow-up Flowable: an LsReplyTimeout is answered with a node status request
 * made with the flag true, and any other throwable comes back as an error Flowable.
 */
package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsReplyTimeout;
import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public final class ReplyTimeoutHandler implements Function {
    public final BaseNode node;

    public ReplyTimeoutHandler(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable instanceof LsReplyTimeout) {
            return node.getNodeStatus(true)
                    .toFlowable();
        }
        // A null throwable fails the instanceof test and ends here with a NullPointerException.
        Objects.requireNonNull(throwable, "throwable is null");
        return Flowable.error(throwable);
    }
}
