/*
 * Turns a firmware version into a Completable that errors with LsUnsupportedFirmwareVersion when
 * the version is below the node type's minimum and completes otherwise; FakeNode.resetSensors uses
 * it.
 */
package app.fakenode;

import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;
import com.brivano.ls.lib.nodes.NodeType;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.core.Completable;

final class FirmwareVersionChecker implements io.reactivex.rxjava3.functions.Function<FirmwareVersion, Completable> {

	private final FakeNode node;

	FirmwareVersionChecker(FakeNode node) {
		this.node = node;
	}

	@Override
	public Completable apply(FirmwareVersion version) {
		NodeType nodeType = node.getNodeType();

		// A version equal to the minimum passes.
		if (version.compareTo(nodeType.getMinFwVersion()) < 0) {
			return Completable.error(new LsUnsupportedFirmwareVersion(node, version));
		} else {
			return Completable.complete();
		}
	}
}
