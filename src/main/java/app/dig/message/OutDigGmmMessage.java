/*
 * Assembles Generic Modbus chain readings. Each GmmReadingData decodes one frame of message code
 * 75: a timestamp, a configuration id, sequence and sensor counts, then the channel values of each
 * sensor. The sizes, signs and out-of-range flags of those values come from the
 * GenericModbusCfgsManager entry for that configuration. The list constructor of OutDigGmmMessage
 * takes its header fields from the first frame and joins the sensors of all frames in order.
 * getSensorInfos turns those sensors into labelled rows, using the channel labels and units of the
 * same configuration, so the configuration must be known to the manager for both decoding and
 * display.
 */
package app.dig.message;

import app.i18n.Strings;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import com.brivano.ls.lib.models.gmm.GenericModbusCfgChannels;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.models.gmm.GenericModbusSensor;
import com.brivano.ls.lib.nodes.dig.DigNode;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class OutDigGmmMessage extends AbstractReadingMessage {
	public final static String SENSOR_LABEL = Strings.getInstance().getString("dig_gmm_label_sensor");
	public final static String ERROR_LABEL = Strings.getInstance().getString("dig_gmm_label_error");
	public final static String NO_RESPONSE_LABEL = Strings.getInstance().getString("dig_gmm_label_no_response");
	public final static String OUT_OF_RANGE_LABEL = Strings.getInstance().getString("dig_gmm_out_of_range");

	public int configId;
	public int errorCode;
	public ZonedDateTime time;
	public Integer numberOfSensors;
	public int totalSensors;
	public boolean finished;
	public List<GenericModbusSensor> sensorsList;

	public OutDigGmmMessage(int prCode, int nodeId) {
		super(75, prCode, nodeId);
	}

	/**
	 * With an empty frame list, prCode and nodeId default to 0 and 0L and every reading field
	 * stays unset, including sensorsList, which stays null.
	 */
	public OutDigGmmMessage(List<? extends Frame<?>> frames, boolean finished) {
		super(
				75,
				Optional.ofNullable(frames.isEmpty() ? null : frames.get(0)).map(MessageHeader::getPrCode).orElse(0),
				Optional.ofNullable(frames.isEmpty() ? null : frames.get(0)).map(MessageHeader::getNodeId).orElse(0L)
		);
		this.finished = finished;

		// Each frame is cast to GmmReadingData, so any other Frame type throws ClassCastException
		// here.
		List<GmmReadingData> readings = frames
				.stream()
				.map(frame -> (GmmReadingData) frame)
				.collect(Collectors.toList());

		if (!frames.isEmpty()) {
			//noinspection ConstantConditions
			configId = readings.get(0).configId;
			sensorsList = new ArrayList<>();
			time = readings.get(0).timestamp;
			// Here totalSensors takes the first frame's sensorCount, the number of sensors read in
			// the whole chain, and getSensorInfos uses it as its row count.
			totalSensors = readings.get(0).sensorCount;
			errorCode = readings.get(0).errorCode;
			//noinspection ConstantConditions
			numberOfSensors = readings.get(0).entryCount;
			readings
					.stream()
					.map(reading -> reading.sensorsList)
					.forEachOrdered(sensors -> sensorsList.addAll(sensors));
		}
	}

	@Override
	public ZonedDateTime getTimestamp() {
		return time;
	}

	@Override
	public List<HeaderedDataItem> getSensorInfos() {
		List<HeaderedDataItem> result = new ArrayList<>();
		AtomicInteger iterSensorsList = new AtomicInteger(0);
		AtomicInteger iterHeadersSensor = new AtomicInteger(1);
		// Labels and units come from the base config of configId, in the same order as each
		// sensor's channel values.
		final List<GenericModbusCfgChannels> channelConfigs = Arrays.asList(
				GenericModbusCfgsManager.getInstance().getBaseConfig(configId).getChannelsCfg());

		// A general error is signalled through the first sensor only. Its code is the
		// errorCode of the first frame of this message.
		if (sensorsList.get(0).isGeneralError()) {
			result.add(new HeaderedDataItem(ERROR_LABEL, new ArrayList<KeyValueItem>() {{
				add(new KeyValueItem(GmmErrorCode.fromCode(errorCode).title,
						GmmErrorCode.fromCode(errorCode).detail));
			}}));
		} else {
			// Rows index sensorsList from 0 to totalSensors - 1, so sensorsList must hold at least
			// totalSensors entries.
			for (int i = 0; i < totalSensors; i++) {
				result.add(
						new HeaderedDataItem(SENSOR_LABEL + " " + iterHeadersSensor.getAndIncrement(),
								new ArrayList<KeyValueItem>() {{
									// A sensor that did not respond gets one row with an empty
									// key.
									if (sensorsList.get(iterSensorsList.get()).isSensorResponseOk()) {
										for (int sensorValIt = 0; sensorValIt < channelConfigs.size(); sensorValIt++) {
											// A null value marks a channel found out of range
											// during decoding; other values get the unit appended,
											// so "12.5" with unit "mm" shows as "12.5 mm".
											add(new KeyValueItem(channelConfigs.get(sensorValIt).getLabel(),
													sensorsList.get(iterSensorsList.get()).getChannelsValues().get(sensorValIt) != null
															? sensorsList.get(iterSensorsList.get()).getChannelsValues()
															.get(sensorValIt)
															+ " " + channelConfigs.get(sensorValIt).getUnit()
															: OUT_OF_RANGE_LABEL));
										}
									} else {
										add(new KeyValueItem("", NO_RESPONSE_LABEL));
									}
									// The counter moves on inside the anonymous initialiser, only
									// after all rows of this sensor are built.
									iterSensorsList.getAndIncrement();
								}}));
			}
		}
		return result;
	}

	@Override
	public boolean isComplete() {
		return finished;
	}

	@Override
	public Object getKey() {
		// The key pairs the GMM sensor type with configId, so messages for the same configuration
		// share a key.
		return new org.apache.commons.lang3.tuple.ImmutablePair<>(DigNode.TypeOfSensor.GMM, configId);
	}

	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		return new StringBuilder(
				"OutReadingDigGmmMessage{" +
						"configId=")
				.append(configId)
				.append(", time=")
				.append(time)
				.append(", numberOfSensors=")
				.append(numberOfSensors)
				.append(", totalSensors=")
				.append(totalSensors)
				.append(", finished=")
				.append(finished)
				.append(", sensorsList=")
				.append(sensorsList)
				.append('}')
				.toString();
	}

	@Override
	public void decodePayload(BitInput bitInput) {}

	public enum GmmErrorCode {
		GENERAL_ERROR_LOW_POWER("Low chain power supply voltage", "Low voltage detected", 0x0),
		GENERAL_ERROR_INSTRUCTION_FAILED("Internal error", "Code: 1", 0x1),
		GENERAL_ERROR_NO_PUSH_OUT("Internal Error", "Code: 2", 0x2),
		GENERAL_ERROR_DATA_SIZE_LIMIT("Internal Error", "Code: 3", 0x3),
		GENERAL_ERROR_NUMBER_SENSORS_LIMIT("Internal Error", "Code: 4", 0x4),
		GENERAL_ERROR_CHAIN_NO_RESPONSE("Chain readings error", "Couldn't read any sensor", 0x5),
		UNKNOWN_ERROR("Unrecognized error", "Unknown", 0x6);

		public final String title;
		public final int code;
		public final String detail;

		GmmErrorCode(String title, String detail, int code) {
			this.title = title;
			this.detail = detail;
			this.code = code;

		}

		/**
		 * Linear search over the constants; any code outside 0x0 to 0x5 resolves to UNKNOWN_ERROR.
		 */
		public static GmmErrorCode fromCode(int code) {
			return Stream.of(GmmErrorCode.values()).filter(
					channelIdPredicate -> channelIdPredicate.code == code
			).findFirst().orElse(UNKNOWN_ERROR);

		}
	}

	/**
	 * One decoded GMM frame; its frame factory builds an OutDigGmmMessage from a list of such
	 * frames.
	 */
	public static class GmmReadingData extends TimedMessage implements Frame<GenericModbusSensor> {
		public ZonedDateTime timestamp;
		public int entryCount;
		public int[] entryFlags;
		public List<GenericModbusSensor> sensorsList;
		public int configId;
		public int totalSensors;
		public int sensorCount;
		public boolean complete;
		public int errorCode;

		public GmmReadingData(final byte[] data) {
			super(data, 75);
		}

		@Override
		public ZonedDateTime getTimestamp() {
			return timestamp;
		}

		@Override
		public boolean isValid() {
			// complete is set in decodePayload from the sequence number and the entry counts.
			return complete;
		}

		@Override
		public Frame.FrameFactory getFrameFactory() {
			return OutDigGmmMessage::new;
		}

		@Override
		public void decodePayload(BitInput bitInput) throws java.io.IOException {
			sensorsList = new ArrayList<>();
			GenericModbusCfgsManager manager = GenericModbusCfgsManager.getInstance();
			ArrayList<String> channelListValues = new ArrayList<>();

			AbstractBitInput reader = ((AbstractBitInput) bitInput);

			//[32 bits] UTC data capture timestamp
			timestamp = ZonedDateTime
					.ofInstant(Instant.ofEpochSecond(reader.readLong(true, 32)), ZoneOffset.UTC);

			//[4 bits] skipped
			reader.readInt(true, 4);

			//[12 bits] chain configuration Id
			configId = reader.readInt(true, 12);

			//[4 bits] chain frame sequence number
			this.totalSensors = reader.readInt(true, 4);

			//[6 bits] number of sensor read in the chain, or 0 to indicate an error
			sensorCount = reader.readInt(true, 6);

			//[6 bits] number of sensor replies in this message
			entryCount = reader.readInt(true, 6);

			//entries in table
			this.entryFlags = new int[entryCount];

			int channelDeclaredOnConfig = manager.getBaseConfig(configId).getChannelsCfg().length;
			int totalSensors = manager.getSensorsPerFrameById(configId);
			// Counts the sensors covered up to this frame, taking earlier frames as full: sequence
			// 3 with 8 sensors per frame and 5 entries gives 3*8 - (8-5) = 21, and the frame is
			// complete when that equals sensorCount.
			int realTotalSensors = (this.totalSensors * totalSensors) - (totalSensors - entryCount);

			complete = realTotalSensors == sensorCount;

			// A sensorCount of 0 signals a chain error, and the else branch reads an error code
			// instead of entries.
			if (sensorCount > 0) {

				for (int i1 = 0; i1 < entryCount; i1++) {

					// Flag 0 means the sensor responded and its channel values follow; 1 means no
					// response, and no value bits follow.
					entryFlags[i1] = reader.readInt(true, 1);

					if (entryFlags[i1] == 0) {
						for (int i2 = 0; i2 < channelDeclaredOnConfig; i2++) {

							boolean mSign = manager.getSignedFlags(configId).get(i2);
							int mSize = manager.getDataSizes(configId).get(i2);
							boolean mOutOfRange = manager.getOutOfRangeFlags(configId).get(i2);

							// The sign flag chooses signed or unsigned reading, and the width
							// comes from the config, per channel.
							long mValue = reader.readLong(!mSign, mSize);

							boolean isOutOfRange = false;

							if (mOutOfRange) {
								long max;
								if (mSign) {
									// For signed channels the marker is the most negative value
									// (size 8 gives -128); for unsigned channels it is all ones
									// (size 8 gives 255).
									max = (-1 << (mSize - 1));
								} else {
									max = (1L << mSize) - 1;
								}

								isOutOfRange = mValue == max;
							}

							// formatConvertedValue takes a 1-based channel index, hence i2 + 1.
							String mOut = !isOutOfRange
									? manager.formatConvertedValue(configId, i2 + 1, mValue)
									: null;

							channelListValues.add(mOut);
						}
						// Sensor numbers are 1-based within this frame. The list is copied because
						// the shared buffer is cleared after each sensor.
						sensorsList.add(new GenericModbusSensor(i1 + 1, true, new ArrayList<>(channelListValues),
								false));
					} else {
						//if no response fill with ""

						for (int i2 = 0; i2 < channelDeclaredOnConfig; i2++) {
							channelListValues.add("");
						}
						sensorsList.add(new GenericModbusSensor(i1 + 1, false, new ArrayList<>(channelListValues),
								false));
					}
					// Emptied so that the next sensor starts with no values.
					channelListValues.clear();
				}
			} else {
				//skip bits
				reader.readInt(true, 2);

				// Error layout: 2 padding bits, a 4-bit error code and 10 padding bits, 16 bits in
				// all.
				errorCode = reader.readInt(true, 4);

				reader.readInt(true, 10);
				// A single placeholder sensor flagged as a general error; getSensorInfos checks
				// the first entry for it.
				sensorsList.add(new GenericModbusSensor(0, false, null, true));
			}
		}
	}
}
