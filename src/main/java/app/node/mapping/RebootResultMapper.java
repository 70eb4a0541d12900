package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.rxjava3.functions.Action;

/**
 * Runs once the node answers a health request after the reboot that ends a firmware upload.
 */
public final class RebootResultMapper implements Action {
    private static final Logger log = LoggerFactory.getLogger(RebootResultMapper.class);
    public final BaseNode node;

    public RebootResultMapper(BaseNode node) {
        this.node = node;
    }

    @Override
    public final void run() {
        log.info("Node {} is up again after the firmware update", node.getNodeId());
    }
}
