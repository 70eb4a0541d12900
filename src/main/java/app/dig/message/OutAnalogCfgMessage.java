/*
 * Decodes the analog-node configuration message (code 143) from a bit stream into either a voltage
 * configuration or a SIPI configuration, chosen by a 2-bit mode field. decodePayload reads fields
 * in wire order and fills at most one of voltConfig or sipiConfig; the other stays null, and mode
 * records which layout was read. toString prints all three fields.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.nodes.analog.AnalogNode;
import com.brivano.ls.lib.nodes.analog.SipiConfig;
import com.brivano.ls.lib.nodes.analog.VoltConfig;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.util.Arrays;

public class OutAnalogCfgMessage extends OutMessage {

	public VoltConfig voltConfig;
	public SipiConfig sipiConfig;
	public AnalogNode.Mode mode;

	public OutAnalogCfgMessage(byte[] payloadBytes) {
		super(payloadBytes, 143);
	}

	public OutAnalogCfgMessage(int prCode, int nodeId) {
		super(143, prCode, nodeId);
	}

	@SuppressWarnings({"SpellCheckingInspection"})
	@Override
	public void decodePayload(BitInput bitInput) throws java.io.IOException {

		AbstractBitInput reader = ((AbstractBitInput) bitInput);

		//we ignore the 1st bit
		reader.readInt(true, 1);

		// The 2-bit code is tested against every AnalogNode.Mode with hasCode; the first match
		// wins, and no match leaves mode null.
		int modeCode = reader.readInt(true,2);

		mode = Arrays.stream(AnalogNode.Mode.values()).filter(mode -> AnalogNode.Mode.hasCode(modeCode, mode)).findFirst().orElse(null);

		//we also ignore this bit
		reader.readInt(true,1);

		// An unrecognised mode aborts decoding with LsParsingException and leaves both configs
		// null.
		if (mode == null) {
			throw new LsParsingException("Invalid mode");
		}

		// 0: voltage configuration, 1: SIPI configuration
		switch (mode.ordinal()) {
			case 0:
				VoltConfig.VoltConfigBuilder builder = new VoltConfig.VoltConfigBuilder();
				// Bit n of these 4 flags enables the channel with ordinal n; for example, flags
				// 0b0101 enable ordinals 0 and 2.
				int bitFlags = reader.readInt(true,4);
				for (AnalogNode.ChannelId chan : AnalogNode.ChannelId.values()) {
					builder.setChannelEnabled(chan, ((bitFlags >> (chan.ordinal())) & 1) == 1);
				}

				// Each channel then carries an 8-bit input type, an 8-bit power supply and 16-bit
				// millivolts, read in ChannelId order.
				for (AnalogNode.ChannelId chan : AnalogNode.ChannelId.values()) {
					AnalogNode.InputType type = AnalogNode.InputType.fromCode(reader.readInt(true, 8));

					if (type == null) {
						throw new LsParsingException("Invalid input type");
					}

					AnalogNode.OutputPwrSupply pwrSupply = AnalogNode.OutputPwrSupply.fromCode(reader.readInt(true, 8));

					if(pwrSupply == null){
						throw new LsParsingException("Invalid output pwr supply");
					}

					int mV = reader.readInt(true, 16);

					// values flagged with the 0xFE00 mask are scaled by 1000
					if ((mV & 0xFE00) == 0xFE00) {
						mV = (mV & ~0xFE00) * 1000;
					}

					builder.addChannelConfig(chan, new VoltConfig.VoltChannelConfig(type, pwrSupply, mV));
				}
				voltConfig = builder.build();
				break;
			case 1:

				SipiConfig.SipiConfigBuilder builderSipi = new SipiConfig.SipiConfigBuilder();

				// Only the lowest of these 4 bits carries the enabled flag.
				int x = reader.readInt(true,4);
				boolean enabled = ((x & 1) == 1);
				builderSipi.setEnabled(enabled);

				int numberOfSensors = reader.readInt(true, 8);
				builderSipi.setNumberOfSensors(numberOfSensors);

				//skip next 7 bits
				reader.readInt(true, 7);

				// The sensor type is the single bit that follows 7 padding bits.
				AnalogNode.SipiSensorType sensorType = AnalogNode.SipiSensorType.fromCode(reader.readInt(true, 1));

				if(sensorType == null) {
					throw new LsParsingException("Invalid sensor type.");
				}

				builderSipi.setSensorType(sensorType);
				sipiConfig = builderSipi.build();
				break;
			// Any further mode ordinal leaves both configs null without raising an error.
			default:
				break;
		}
	}

	@Override
	public String toString() {
		return new StringBuilder(
				"OutAnalogCfgMessage{" +
						"voltConfig=")
				.append(voltConfig)
				.append(", sipiConfig=")
				.append(sipiConfig)
				.append(", mode=")
				.append(mode)
				.append('}')
				.toString();
	}
}
