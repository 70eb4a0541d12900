/*
 * Second step of FakeNode.getNodeConfig: given the sensor config, it fetches the node's firmware
 * version and passes the node and that config to SensorConfigRequest, which maps the version to
 * the emitted NodeConfig.
 */
package app.fakenode;

import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.SensorConfig;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.core.Single;

final class NodeConfigMapper<S extends SensorConfig> implements io.reactivex.rxjava3.functions.Function<S, Single<NodeConfig<S>>> {

	private final FakeNode<S> node;

	NodeConfigMapper(FakeNode<S> node) {
		this.node = node;
	}

	@Override
	public Single<NodeConfig<S>> apply(S s) {
		Single<FirmwareVersion> firmwareFlow = node.getFirmwareSource();

		return firmwareFlow.flatMap(new SensorConfigRequest(node, s));
	}
}
