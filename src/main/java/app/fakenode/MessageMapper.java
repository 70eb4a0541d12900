/*
 * Turns a list of timed messages into one HistoricData export. The export factory is chosen from
 * the messages' class, and the node, session, position and firmware details are then stamped onto
 * the result.
 */
package app.fakenode;

import app.dig.message.TimedMessage;
import app.export.historic.ExportFactories;
import app.export.historic.HistoricData;
import app.firmware.upload.FirmwareVersion;

import java.time.ZoneId;
import java.util.List;

final class MessageMapper implements io.reactivex.rxjava3.functions.Function<List<TimedMessage>, HistoricData> {

	private final FakeNode node;
	private final Long sessionId;
	private final ZoneId zone;
	private final double latitude;
	private final double longitude;
	private final FirmwareVersion firmwareVersion;

	MessageMapper(FakeNode node, Long sessionId, ZoneId zone, double latitude, double longitude, FirmwareVersion firmwareVersion) {
		this.node = node;
		this.sessionId = sessionId;
		this.zone = zone;
		this.latitude = latitude;
		this.longitude = longitude;
		this.firmwareVersion = firmwareVersion;
	}

	@Override
	public HistoricData apply(List<TimedMessage> encodables) {

		// The factory is chosen by the superclass of the first element's runtime class, so the
		// list must be non-empty; an empty list makes get(0) throw IndexOutOfBoundsException.
		HistoricData historicData = ExportFactories.factoryFor((Class) encodables.get(0).getClass().getSuperclass())
				.create(encodables, node.nodeId, sessionId, node.getNodeType().getModelName(node.getModelCode()), null);

		historicData.timezone = zone;
		historicData.latitude = latitude;
		historicData.longitude = longitude;
		historicData.fwVersion = firmwareVersion.toString();

		// The hardware version is the fixed string "4" for every export.
		historicData.hwVersion = "4";

		return historicData;
	}
}
