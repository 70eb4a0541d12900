package app.fakenode;

import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;
import com.brivano.ls.lib.nodes.NodeType;

import app.firmware.upload.FirmwareVersion;

import i.a.a.b.b;
import i.a.a.f.e.a.d;

final class FirmwareVersionChecker implements i.a.a.e.e_2<FirmwareVersion, b> {

	private final FakeNode node;

	FirmwareVersionChecker(FakeNode node) {
		this.node = node;
	}

	@Override
	public b apply(FirmwareVersion version) {
		NodeType nodeType = node.getNodeType();

		// A version equal to the node type's minimum passes; only strictly older ones yield
		// LsUnsupportedFirmwareVersion.
		if (version.compareTo(nodeType.getMinFwVersion()) < 0) {
			return new i.a.a.f.e.a.e_2(new LsUnsupportedFirmwareVersion(node, version));
		} else {
			return d.a;
		}
	}
}
