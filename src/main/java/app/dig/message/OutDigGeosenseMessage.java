/*
 * Turns geosense sensor frames into display rows. GeosenseReader parses the bits of one frame into
 * PairSlots entries. loadChannels gathers the reader of each raw frame, adds their entry counts
 * into sensorCount and flattens their slots into channels in frame order. getReadings then emits
 * one headed block per slot, holding temperature, axis A and, when present, axis B, and shows the
 * error label in place of sentinel values.
 */
package app.dig.message;

import app.i18n.Strings;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.model.pairs.PairSlots;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class OutDigGeosenseMessage extends SensorPayload {
	/**
	 * Labels are resolved once, at class load, from the Strings singleton.
	 */
	public final static String ERROR_LABEL = Strings.getInstance().getString("dig_geosense_error");
	public final static String CHANNEL_LABEL = Strings.getInstance().getString("dig_geosense_channel");
	public final static String TEMPERATURE_LABEL = Strings.getInstance().getString("dig_geosense_temperature");
	public final static String AXIS_A_LABEL = Strings.getInstance().getString("dig_geosense_label_axis_a");
	public final static String AXIS_B_LABEL = Strings.getInstance().getString("dig_geosense_label_axis_b");
	public final static String DEGREES_LABEL = Strings.getInstance().getString("dig_geosense_degrees");
	public final static String CELSIUS_LABEL = Strings.getInstance().getString("dig_geosense_degrees_celsius");

	/**
	 * Sum of entryCount over the loaded readers; getCount returns it.
	 */
	public int sensorCount;

	public List<PairSlots> channels = new ArrayList<>();

	public OutDigGeosenseMessage() {
		super();
	}

	public OutDigGeosenseMessage(final List<OutReadingDigMessage.ReadingFrame> rawChannels) {
		super();

		// With an empty list, channels stays empty and sensorCount stays 0.
		if (!rawChannels.isEmpty()) {
			loadChannels(rawChannels);
		}

	}

	@Override
	public List<HeaderedDataItem> getReadings() {

		List<HeaderedDataItem> result = new ArrayList<>();

		// i and channelCounter advance together, so slot k gets the heading number k + 1;
		// AtomicInteger lets the anonymous list initialiser read the current index.
		AtomicInteger channelCounter = new AtomicInteger(1);
		AtomicInteger i = new AtomicInteger(0);

		for (int k = 0; k < channels.size(); k++) {

			result.add(
					new HeaderedDataItem(CHANNEL_LABEL + " " + channelCounter.get(), new ArrayList<KeyValueItem>() {
						{
							// index holds temperature in tenths of a degree, so 235 shows as 23.5;
							// TEMPERATURE_NAN (-1024) shows the error label instead.
							add(new KeyValueItem(TEMPERATURE_LABEL,
									channels.get(i.get()).index != OutDigGeosenseMessage.TEMPERATURE_NAN
											? app.util.NumberFormatter
											.format(channels.get(i.get()).index / 10.0,
													1,
													" " + CELSIUS_LABEL)
											: ERROR_LABEL));
							add(new KeyValueItem(AXIS_A_LABEL, formatTemperature(channels.get(i.get()).first)));
							// second is null for type-0 entries, which carry only one axis.
							if (channels.get(i.get()).second != null) {
								add(new KeyValueItem(AXIS_B_LABEL, formatTemperature(channels.get(i.get()).second)));
							}
						}
					})
			);
			channelCounter.getAndIncrement();
			i.getAndIncrement();
		}

		return result;
	}

	@Override
	public int getCount() {
		return sensorCount;
	}

	/**
	 * Sentinel for an invalid axis reading; -0x40000 is -262144, the lowest signed 19-bit value.
	 */
	private static final int NAN = -0x40000;

	private static final int TEMPERATURE_NAN = -1024;

	/**
	 * Axis values are in ten-thousandths of a degree; for example, 12345 formats as 1.2345 with 4
	 * decimals.
	 */
	public String formatTemperature(final int temperature) {
		return temperature != NAN ? app.util.NumberFormatter
				.format(temperature / 10000.0, 4, " " + DEGREES_LABEL) : ERROR_LABEL;
	}

	public final void loadChannels(final List<OutReadingDigMessage.ReadingFrame> rawChannels) {
		// channels is replaced on each call, while sensorCount is added to.
		channels = new ArrayList<>();

		final List<List<PairSlots>> temps = new ArrayList<>();
		// EntryValueGetter maps each frame to its reader; nulls are dropped and the rest are cast
		// to GeosenseReader, so a reader of another type throws ClassCastException.
		rawChannels.stream().map(EntryValueGetter.INSTANCE).filter(Objects::nonNull)
				.map(GeosenseReader.class::cast)
				.forEachOrdered(reader -> {
					sensorCount += reader.entryCount;
					temps.add(reader.channels);
				});

		channels = temps
				.stream()
				.flatMap(Collection::stream)
				.collect(Collectors.toList());
	}

	/**
	 * Parses one frame: a header of a finished flag (1 bit), an entry count (3 bits, so at most 7)
	 * and 4 padding bits, followed by entryCount entries.
	 */
	public static class GeosenseReader implements SensorPayload.Factory<PairSlots> {

		public boolean finished;
		public int entryCount;
		public int channelId;
		public int type;
		public Integer value;
		public Integer secondValue;
		public List<PairSlots> channels;

		public GeosenseReader(final BitInput bitInput) {
			channels = new ArrayList<>();

			AbstractBitInput r = (AbstractBitInput) bitInput;

			try {
				this.finished = r.readInt(true, 1) == 1;
				this.entryCount = r.readInt(true, 3);
				//skip 4 next bits
				r.readInt(true, 4);

				for (int i = 0; i < entryCount; i++) {
					// Each entry is a 1-bit type, an 11-bit channel id and a 19-bit signed value;
					// type 1 adds a second 19-bit value and otherwise one padding bit follows, so
					// an entry is 50 or 32 bits.
					this.type = r.readInt(true, 1);

					this.channelId = r.readInt(false, 11);
					this.value = r.readInt(false, 19);

					if (type == 1) {
						secondValue = r.readInt(false, 19);
					} else {
						secondValue = null;
						//If it is different from type 1 skip the last bit
						r.readInt(true, 1);
					}

					channels.add(new PairSlots(type, channelId, value, secondValue));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean isValid() {
			// Validity is the frame's own finished flag, not a check of its entries.
			return finished;
		}

		@Override
		public SensorPayload.Factory.Creator getCreator() {
			return OutDigGeosenseMessage::new;
		}
	}
}
