/*
 * RxJava function that takes a FirmwareVersion, logs it beside the node's device info, and emits
 * true only when that version compares lower than the node's own deviceInfo.version.
 */
package app.fakenode;

import app.firmware.upload.FirmwareVersion;

public final class FirmwareUpdateCheck implements io.reactivex.rxjava3.functions.Function {
    public final FakeNode node;

    public FirmwareUpdateCheck(FakeNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object obj) {
        FakeNode node = this.node;
        FirmwareVersion it = (FirmwareVersion)obj;

        FakeNode.log.debug("Current node's fw version {} Latest version is {}", it, node.deviceInfo.toString());
        return it.compareTo(node.deviceInfo.version) < 0;

    }
}
