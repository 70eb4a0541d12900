package app.fakenode;

import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.SensorConfig;

import app.firmware.upload.FirmwareVersion;

import i.a.a.b.j_2;

final class NodeConfigMapper<S extends SensorConfig> implements i.a.a.e.e_2<S, j_2<NodeConfig<S>>> {

	private final FakeNode<S> node;

	NodeConfigMapper(FakeNode<S> node) {
		this.node = node;
	}

	@Override
	public j_2<NodeConfig<S>> apply(S s) {
		// The firmware version is fetched anew for each sensor config, then combined with it by
		// SensorConfigRequest.
		j_2<FirmwareVersion> firmwareFlow = node.getFirmwareSource();

		return firmwareFlow.f(new SensorConfigRequest(node, s));
	}
}
