/*
 * Logs, then returns a new ModeNode in the LORA_JOIN_ACTIVATED state, built from the groupId and
 * port of the node's SampleFactory.
 */
package app.fakenode;

import app.dig.message.LoraSessionMessage;
import app.sensor.simulation.ModeNode;
import app.sensor.simulation.SampleFactory;

import java.util.concurrent.Callable;

final class LoraSessionCallable implements Callable<ModeNode> {

	private final FakeNode node;

	LoraSessionCallable(FakeNode node) {
		this.node = node;
	}

	@Override
	public ModeNode call() {
		FakeNode.log.debug("requestLoraSession");

		SampleFactory df = node.dataSource;

		return new ModeNode(df.groupId, df.port, LoraSessionMessage.JoinState.LORA_JOIN_ACTIVATED);
	}
}
