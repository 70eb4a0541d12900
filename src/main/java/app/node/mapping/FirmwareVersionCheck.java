/*
 * Gates a chain on firmware age: the reported version is compared with the minimum for the node's
 * type, failing with LsUnsupportedFirmwareVersion when lower and completing otherwise.
 */
package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;
import com.brivano.ls.lib.nodes.BaseNode;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Completable;

public final class FirmwareVersionCheck implements Function {
    public final BaseNode node;

    public FirmwareVersionCheck(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        FirmwareVersion version = (FirmwareVersion) o;
        // A version equal to the minimum gives compareTo 0, so it passes.
        if (version.compareTo(node.getNodeType().getMinFwVersion()) < 0) {
            return Completable.error(new LsUnsupportedFirmwareVersion(node, version));
        } else {
            return Completable.complete();
        }
    }
}
