/*
 * Decodes a sensor configuration message into a DigSensorConfig for one sensor type. decodePayload
 * reads an 8-bit type code, a 4-bit property field and a 4-bit version field, and rejects any
 * version but 0 and any unmapped type. It then reads a layout that depends on the type and feeds
 * it into the matching config builder. Each branch wraps its config in a SensorConfigDigBuilder
 * for that type, so sensorConfig is assigned only after a branch has read its whole layout. Read
 * errors reach the caller as IOException.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig;
import com.brivano.ls.lib.nodes.dig.DigGeoFlexConfig;
import com.brivano.ls.lib.nodes.dig.DigMdtConfig;
import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;
import com.brivano.ls.lib.nodes.dig.DigSisgeoConfig;
import com.brivano.ls.lib.nodes.dig.DigYieldpointConfig;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

public class OutDigCfgMessage extends OutMessage {

    public DigSensorConfig sensorConfig;
    public DigNode.TypeOfSensor type;

    public OutDigCfgMessage(byte[] src) {
        super(src, 145);
    }


    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        AbstractBitInput bitPayloadReader = (AbstractBitInput) bitInput;

        // The version check runs before the null-type check, so a bad version is reported even
        // when the type code is also unknown.
        type = DigNode.TypeOfSensor.fromCode(bitPayloadReader.readInt(true, 8));
        // Read only to advance the reader; the value is not used further.
        int dcpPropertyEnable = bitPayloadReader.readInt(true, 4);
        int dcpVersion = bitPayloadReader.readInt(true, 4);

        if (dcpVersion != 0) {
            throw new LsParsingException("Invalid config version");
        }

        if (type == null) {
            throw new LsParsingException("Invalid type of sensor");
        }

        switch (type) {
            case SISGEO_LEGACY:
            case SISGEO_V3:
                // Keeps which of the two Sisgeo variants matched, so the built config carries that
                // variant.
                DigNode.TypeOfSensor typeExclusive = type;

                DigSisgeoConfig.DigSisgeoConfigBuilder sisgeoConfigBuilder = new DigSisgeoConfig.DigSisgeoConfigBuilder();
                int rebeamFlags = bitPayloadReader.readInt(true, 2);
                // Six bits bound the channel count to 0 through 63; each channel then takes one
                // 8-bit address, so 10 channels use 24 + 80 = 104 bits.
                int numOfChannels = bitPayloadReader.readInt(true, 6);
                sisgeoConfigBuilder.setNumberOfChannels(numOfChannels);
                sisgeoConfigBuilder.setAddressDelay(bitPayloadReader.readInt(true, 8));
                sisgeoConfigBuilder.setWarmingDelay(bitPayloadReader.readInt(true, 8));

                for (int i = 0; i < numOfChannels; i++) {
                    sisgeoConfigBuilder.addAddress(bitPayloadReader.readInt(true, 8));
                }

                sensorConfig = (new DigSensorConfig.SensorConfigDigBuilder(typeExclusive)).withSisgeoConfig(new DigSisgeoConfig(sisgeoConfigBuilder)).build();
                break;

            case DGSI_GEOFLEX:
                DigGeoFlexConfig.DigGeoFlexConfigBuilder geoFlexConfig = new DigGeoFlexConfig.DigGeoFlexConfigBuilder();
                int reserved = bitPayloadReader.readInt(true, 2);
                // Next come a 3-bit model code, 2 reserved bits, the Z, Y and X axis flags in that
                // order, and a 16-bit wait time; with the 8 bits above, that is 32 bits before the
                // addresses.
                int nAdd = bitPayloadReader.readInt(true, 6);
                geoFlexConfig.setNumberOfSensors(nAdd);

                DigGeoFlexConfig.GeoflexModel geoflexModel = DigGeoFlexConfig.GeoflexModel.fromCode(bitPayloadReader.readInt(true, 3));
                geoFlexConfig.setModel(geoflexModel);
                int reserved1 = bitPayloadReader.readInt(true, 2);

                geoFlexConfig.setAxisEnabled(DigGeoFlexConfig.AxisId.AXIS_Z, bitPayloadReader.readBoolean());
                geoFlexConfig.setAxisEnabled(DigGeoFlexConfig.AxisId.AXIS_Y, bitPayloadReader.readBoolean());
                geoFlexConfig.setAxisEnabled(DigGeoFlexConfig.AxisId.AXIS_X, bitPayloadReader.readBoolean());
                geoFlexConfig.setDataWaitTime(bitPayloadReader.readInt(true, 16));

                for (int i = 0; i < nAdd; i++) {
                    // Addresses are 12 bits each, so 4 sensors add 48 bits, for 80 bits in total.
                    geoFlexConfig.addAddress(bitPayloadReader.readInt(true, 12));
                }

                this.sensorConfig = new DigSensorConfig.SensorConfigDigBuilder(DigNode.TypeOfSensor.DGSI_GEOFLEX).withGeoFlexConfig(new DigGeoFlexConfig(geoFlexConfig)).build();
                break;


            case GEOSENSE_RST_ASCII:
                // A protocol code with no matching StringProtocol stops parsing before the builder
                // is made.
                boolean autoDetect = bitPayloadReader.readInt(true, 1) != 0;
                DigRstGeosenseConfig.StringProtocol protocol = DigRstGeosenseConfig.StringProtocol.fromCode(bitPayloadReader.readInt(true, 1));

                if (protocol == null) {
                    throw new LsParsingException("Invalid protocol");
                }

                DigRstGeosenseConfig.DigGeosenseConfigBuilder rstGeosenseConfigBuilder = new DigRstGeosenseConfig.DigGeosenseConfigBuilder(autoDetect, protocol);
                int geosenseNumOfChannels = bitPayloadReader.readInt(true, 6);
                rstGeosenseConfigBuilder.setNumberOfChannels(geosenseNumOfChannels);

                for (int i = 0; i < geosenseNumOfChannels; i++) {
                    // Each channel takes 28 bits, one reserved bit and then a 27-bit address; 3
                    // channels use 84 bits on top of the 8 bits of flags and count, 92 in all.
                    int reservedByte = bitPayloadReader.readInt(true, 1); // Reserved
                    rstGeosenseConfigBuilder.addAddress(bitPayloadReader.readInt(true, 27));
                }

                DigRstGeosenseConfig rstGeosenseConfig = new DigRstGeosenseConfig(rstGeosenseConfigBuilder);
                this.sensorConfig = new DigSensorConfig.SensorConfigDigBuilder(DigNode.TypeOfSensor.GEOSENSE_RST_ASCII).withRstGeosenseConfig(rstGeosenseConfig).build();
                break;

            case MEASURAND_SAAV:
                // The Measurand layout is 16 bits: 4 unused bits, a 4-bit segment count (0 to 15),
                // 1 bit that is read but not kept, and a 7-bit sensor type.
                int firstByte = bitPayloadReader.readInt(true, 4);
                Integer numberOfSegments = bitPayloadReader.readInt(true, 4);
                int enbOverheatYield = bitPayloadReader.readInt(true, 1);
                Integer sensorType = bitPayloadReader.readInt(true, 7);

                DigMeasurandConfig digMeasurandConfig = new DigMeasurandConfig(numberOfSegments, sensorType);
                this.sensorConfig = new DigSensorConfig.SensorConfigDigBuilder(DigNode.TypeOfSensor.MEASURAND_SAAV).withMeasurandConfig(digMeasurandConfig).build();
                break;

            case MDT:
                // DigMdtConfig receives true for any nonzero byte and false only for 0.
                int isYieldPointEnabled = bitPayloadReader.readInt(true, 8);

                DigMdtConfig digMdtConfig = new DigMdtConfig(isYieldPointEnabled != 0);
                this.sensorConfig = new DigSensorConfig.SensorConfigDigBuilder(DigNode.TypeOfSensor.MDT).withMdtConfig(digMdtConfig).build();
                break;

            case GMM:
                DigGenericModbusConfig.DigGenericModbusConfigBuilder genericModbusConfigBuilder = new DigGenericModbusConfig.DigGenericModbusConfigBuilder();
                // Serial settings take 56 bits: a 24-bit baud rate, then one byte each for data
                // bits, parity, stop bits and the sensor count (0 to 255), followed by one byte
                // per address.
                genericModbusConfigBuilder.setModbusBaudRate(bitPayloadReader.readInt(true, 24));
                genericModbusConfigBuilder.setDataBits(bitPayloadReader.readInt(true, 8));
                genericModbusConfigBuilder.setParity(bitPayloadReader.readInt(true, 8));
                genericModbusConfigBuilder.setStopBits(bitPayloadReader.readInt(true, 8));
                int nAdd2 = bitPayloadReader.readInt(true, 8);
                genericModbusConfigBuilder.setNumberOfSensors(nAdd2);

                for (int i = 0; i < nAdd2; i++) {
                    genericModbusConfigBuilder.addAddress(bitPayloadReader.readInt(true, 8));
                }
                DigGenericModbusConfig genericModbusConfig = new DigGenericModbusConfig(genericModbusConfigBuilder);
                this.sensorConfig = new DigSensorConfig.SensorConfigDigBuilder(DigNode.TypeOfSensor.GMM).withGenericModbusConfig(genericModbusConfig).build();
                break;

            case YIELDPOINT:
                // YIELDPOINT reads no further bits; its config comes from the no-argument
                // constructor.
                DigYieldpointConfig yieldpointConfig = new DigYieldpointConfig();
                this.sensorConfig = new DigSensorConfig.SensorConfigDigBuilder(DigNode.TypeOfSensor.YIELDPOINT).withYieldpointConfig(yieldpointConfig).build();
                break;

            default:
                // Mapped types without a branch here are rejected in the same way as unknown
                // codes.
                throw new LsParsingException("Invalid type of sensor");
        }

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OutDigCfgMessage{");
        // Only sensorConfig is printed, under the key sensorConfigDig; type is left out.
        sb.append("sensorConfigDig=").append(sensorConfig);
        sb.append('}');
        return sb.toString();
    }
}
