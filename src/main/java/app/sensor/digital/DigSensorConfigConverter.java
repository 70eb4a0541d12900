/*
 * Converts a digital node's sensor settings in both directions, between the library's
 * DigSensorConfig and the app's per-type SensorConfig2 models, and checks those models against
 * per-type channel limits. toChannelMap reads the type from the library object and wraps one model
 * under the key "ConfigDig" in a ConfigBundle. toConfig reads that same key, picks the concrete
 * model class from its sensorType2, and rebuilds the library object through the library builders.
 * isChannelValid casts a single model by its own type and checks its list sizes or ranges. Each of
 * the three methods first overwrites the public sensorType field, and any type outside the handled
 * cases raises LsRuntimeException.
 */
package app.sensor.digital;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgParams;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig;
import com.brivano.ls.lib.nodes.dig.DigGeoFlexConfig;
import com.brivano.ls.lib.nodes.dig.DigMdtConfig;
import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigNode.TypeOfSensor;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;
import com.brivano.ls.lib.nodes.dig.DigSisgeoConfig;
import com.brivano.ls.lib.nodes.dig.DigYieldpointConfig;

import app.sensor.config.mapping.SensorConfigHandler;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ConfigBundle;
import app.config.dig.DigGeoflexSensorConfig;
import app.config.dig.DigMdtConfig2;
import app.config.dig.DigGmmConfig;
import app.config.dig.DigMeasurandSensorConfig;
import app.config.dig.DigRstGeosenseConfig2;
import app.config.dig.DigSensorConfig2;
import app.config.dig.DigSisgeoLegacyConfig;
import app.config.dig.DigSisgeoV3Config;
import app.config.dig.DigGenericConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DigSensorConfigConverter extends SensorConfigHandler {

    /**
     * Set at the start of isChannelValid, toChannelMap and toConfig from the config being handled,
     * then used as that call's switch key, so from outside it only shows the type of the most
     * recent call.
     */
    public TypeOfSensor sensorType;
    @Override
    public boolean acceptsValue(Object value) {
        Float myValue = (Float) value;
        return false;
    }

    /**
     * Switches on config.getSensorType() and casts config to the model class for that type, so a
     * type tag that does not match the runtime class ends in ClassCastException rather than a
     * false result. For the list-based types a null channel list counts as valid.
     */
    @Override
    public boolean isChannelValid(SensorConfig2 config) {
        boolean isChannelValid = true;
        sensorType = config.getSensorType();
        switch (sensorType) {
            case SISGEO_LEGACY:
                List<Integer> legacyChannels = ((DigSisgeoLegacyConfig)config).channels;
                // Sisgeo legacy and V3 accept at most 30 addresses: a list of 30 passes and 31
                // fails.
                isChannelValid = (legacyChannels == null || legacyChannels.size() <= 30);
                break;
            case SISGEO_V3:
                List<Integer> v3Channels = ((DigSisgeoV3Config)config).channels;
                isChannelValid = (v3Channels == null || v3Channels.size() <= 30);
                break;
            case GEOSENSE_RST_ASCII:
                List<Integer> rstSisgeoConfig = ((DigRstGeosenseConfig2)config).channels;
                // The RST Geosense and Geoflex branches allow up to 50 addresses, so 50 passes and
                // 51 fails.
                isChannelValid = (rstSisgeoConfig == null || rstSisgeoConfig.size() <= 50);
                break;
            case MDT:
                DigMdtConfig2 mdtConfig = (DigMdtConfig2) config;
                // MDT has no channel list to bound, so it is always accepted once the cast
                // succeeds.
                isChannelValid = true;
                break;
            case DGSI_GEOFLEX:
                List<Integer> geoflexChannels = ((DigGeoflexSensorConfig)config).channels;
                isChannelValid = (geoflexChannels == null || geoflexChannels.size() <= 50);
                break;
            case MEASURAND_SAAV:
                DigMeasurandSensorConfig measurandConfig = (DigMeasurandSensorConfig) config;
                // The protocol code must be at most 1 and the segment count must lie between 0 and
                // 100 inclusive: code 1 with 100 segments passes, while code 2 or 101 segments
                // fails.
                isChannelValid = ((measurandConfig.protocol.getCode() <= 1) &&
                        (measurandConfig.getSegments() >= 0) &&
                        (measurandConfig.getSegments() <= 100));
                break;
            case GMM:
                DigGmmConfig gmmConfig = (DigGmmConfig) config;
                // For GMM the segments field holds the generic Modbus configuration id (toConfig
                // uses it as that id), and the cap on channels comes from
                // DigNode.getGenericModbusMaxSensors for that id. A null id is rejected before the
                // lookup is attempted.
                if (gmmConfig.segments == null) isChannelValid = false;
                else {
                    List<Integer> gmmChannels = gmmConfig.channels;
                    isChannelValid = (gmmChannels == null || gmmChannels.size()
                            <= DigNode.getGenericModbusMaxSensors(gmmConfig.segments));
                }
                break;
            case YIELDPOINT:
                DigGenericConfig genericConfig = (DigGenericConfig) config;
                // Yieldpoint carries no channels or ranges, so nothing is checked beyond the cast.
                isChannelValid = true;
                break;
            default:
                // Reached for any TypeOfSensor value without a case above, so new sensor types
                // need a branch here as well as in the two conversion methods.
                throw new LsRuntimeException("Error while checking sensor configuration");
        }
        return isChannelValid;
    }

    /**
     * Sisgeo legacy and V3 read the same getSisgeoConfig source and differ only in the type tag
     * passed on. The manufacturer label comes from string resources, except for Geoflex, which
     * takes its model's. The bundle's second argument is always null.
     */
    @Override
    public ConfigBundle toChannelMap(SensorConfig sensorConfig) {

        // The argument must be a DigSensorConfig. uatSensorType is the same digital tag for every
        // model built below.
        DigSensorConfig digConfig = (DigSensorConfig) sensorConfig;
        SensorConfig2.SensorConfigType uatSensorType = SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL;

        sensorType = digConfig.getTypeOfSensor();
        // Each branch puts exactly one entry under "ConfigDig", the key toConfig reads back to
        // find both the type and the model.
        Map<String, SensorConfig2> hashMap = new HashMap<>();

        switch (sensorType) {

            case SISGEO_LEGACY:
                // Arguments go in this order: addresses, address delay, warming delay, power
                // supply threshold and channel count. toConfig reads them back as channels and
                // then firstSetting through fourthSetting in that same order.
                hashMap.put(
                        "ConfigDig",
                        new DigSisgeoLegacyConfig(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_sisgeo),
                                digConfig.getSisgeoConfig().getAddressesList(),
                                digConfig.getSisgeoConfig().getAddressDelay(),
                                digConfig.getSisgeoConfig().getWarmingDelay(),
                                digConfig.getSisgeoConfig().getPowerSupplyThreshold(),
                                digConfig.getSisgeoConfig().getNumberOfChannels(),
                                TypeOfSensor.SISGEO_LEGACY,
                                uatSensorType
                        )
                );
                break;

            case SISGEO_V3:
                hashMap.put(
                        "ConfigDig",
                        new DigSisgeoV3Config(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_sisgeo),
                                digConfig.getSisgeoConfig().getAddressesList(),
                                digConfig.getSisgeoConfig().getAddressDelay(),
                                digConfig.getSisgeoConfig().getWarmingDelay(),
                                digConfig.getSisgeoConfig().getPowerSupplyThreshold(),
                                digConfig.getSisgeoConfig().getNumberOfChannels(),
                                TypeOfSensor.SISGEO_V3,
                                uatSensorType
                        )
                );
                break;

            case GEOSENSE_RST_ASCII:
                hashMap.put(
                        "ConfigDig",
                        new DigRstGeosenseConfig2(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_geosense),
                                digConfig.getRstGeosenseConfig().getAddressesList(),
                                digConfig.getRstGeosenseConfig().getProtocol(),
                                digConfig.getRstGeosenseConfig().isRstDelayEnabled(),
                                TypeOfSensor.GEOSENSE_RST_ASCII,
                                uatSensorType
                        )
                );
                break;

            case MDT:
                hashMap.put(
                        "ConfigDig",
                        new DigMdtConfig2(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_mdt),
                                digConfig.getMdtConfig().isSamplingEnabled(),
                                TypeOfSensor.MDT,
                                uatSensorType
                        )
                );
                break;
            case DGSI_GEOFLEX:
                // Map.get returns null for an axis key absent from the library's map, and that
                // null is passed to the model's constructor unchanged.
                Map<DigGeoFlexConfig.AxisId, Boolean> axisMap = digConfig.getGeoFlexConfig().getAxisEnableMap();
                hashMap.put(
                        "ConfigDig",
                        new DigGeoflexSensorConfig(
                                "ConfigDig",
                                digConfig.getGeoFlexConfig().getModel().getManufacturer(),
                                digConfig.getGeoFlexConfig().getAddressList(),
                                digConfig.getGeoFlexConfig().getModel(),
                                digConfig.getGeoFlexConfig().getPowerSupplyThreshold(),
                                axisMap.get(DigGeoFlexConfig.AxisId.AXIS_X),
                                axisMap.get(DigGeoFlexConfig.AxisId.AXIS_Y),
                                axisMap.get(DigGeoFlexConfig.AxisId.AXIS_Z),
                                TypeOfSensor.DGSI_GEOFLEX,
                                uatSensorType
                        )
                );
                break;
            case GMM:
                // The argument order differs from the other models: the digital type tag comes
                // before the id. The generic Modbus config id lands in the field that toConfig and
                // isChannelValid later read as segments.
                hashMap.put(
                        "ConfigDig",
                        new DigGmmConfig(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_generic_modbus),
                                uatSensorType,
                                digConfig.getGenericModbusConfigId(),
                                TypeOfSensor.GMM,
                                digConfig.getGenericModbusConfig().getAddressList(),
                                digConfig.getGenericModbusConfig().getPowerSupplyThreshold()
                        )
                );
                break;
            case MEASURAND_SAAV:
                hashMap.put(
                        "ConfigDig",
                        new DigMeasurandSensorConfig(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_measurand),
                                digConfig.getMeasurandConfig().getNumberOfSegments(),
                                DigMeasurandConfig.MeasurandProtocol.fromCode(digConfig.getMeasurandConfig().getProtocol()),
                                TypeOfSensor.MEASURAND_SAAV,
                                uatSensorType
                        )
                );
                break;
           // Yieldpoint has no settings of its own, only the manufacturer label and the two type
           // tags.
           case YIELDPOINT:
                hashMap.put(
                        "ConfigDig",
                        new DigGenericConfig(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_yieldpoint),
                                TypeOfSensor.YIELDPOINT,
                                uatSensorType
                        )
                );
                break;
            default:
                throw new LsRuntimeException("Error while converting config to model");
        }

        // The map always holds exactly one entry when this line is reached, because every other
        // path has already thrown.
        return new ConfigBundle(hashMap, null);
    }

    /**
     * Looks up "ConfigDig" and casts it first to DigSensorConfig2 to read sensorType2, then to the
     * concrete class for that type. If the key is missing, the field read on the null entry throws
     * NullPointerException. Every branch ends by calling build() on a SensorConfigDigBuilder
     * created with the same type.
     */
    @Override
    public SensorConfig toConfig(ConfigBundle dig) {

        DigSensorConfig.SensorConfigDigBuilder sensorConfigBuilder;
        DigSensorConfig sensorConfig;
        sensorType = ((DigSensorConfig2) dig.configs.get("ConfigDig")).sensorType2;

        switch (sensorType) {
            case GEOSENSE_RST_ASCII:
                DigRstGeosenseConfig2 rstGeosenseConfig = (DigRstGeosenseConfig2) dig.configs.get(
                        "ConfigDig");
                DigRstGeosenseConfig.DigGeosenseConfigBuilder builder = new DigRstGeosenseConfig.DigGeosenseConfigBuilder(
                        rstGeosenseConfig.enabled,
                        rstGeosenseConfig.stringProtocol
                );
                // A null channel list gives zero channels and no addresses. Otherwise each address
                // is added in list order and the count is the list size, so [3, 7] gives addresses
                // 3 then 7 and a count of 2.
                if(rstGeosenseConfig.channels==null){builder.setNumberOfChannels(0);}
                else {
                    for(int i = 0;i<rstGeosenseConfig.channels.size();i++){
                        builder.addAddress(rstGeosenseConfig.channels.get(i));
                    }
                    builder.setNumberOfChannels(rstGeosenseConfig.channels.size());
                }
                DigRstGeosenseConfig config = new DigRstGeosenseConfig(builder);
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.GEOSENSE_RST_ASCII);
                sensorConfigBuilder.withRstGeosenseConfig(config);
                sensorConfig = sensorConfigBuilder.build();
                break;

            case SISGEO_LEGACY:
                DigSisgeoLegacyConfig sisgeoLegacyConfig = (DigSisgeoLegacyConfig) dig.configs.get(
                        "ConfigDig");
                DigSisgeoConfig.DigSisgeoConfigBuilder builder1 = new DigSisgeoConfig.DigSisgeoConfigBuilder();
                builder1.setTypeOfSensor(TypeOfSensor.SISGEO_LEGACY);
                // Here the channel count comes from fourthSetting as stored, not from the size of
                // the address list added below, unlike the RST branch.
                builder1.setNumberOfChannels(sisgeoLegacyConfig.fourthSetting);
                builder1.setAddressDelay(sisgeoLegacyConfig.firstSetting);
                builder1.setWarmingDelay(sisgeoLegacyConfig.secondSetting);
                builder1.setPowerSupplyThreshold(sisgeoLegacyConfig.thirdSetting);
                // A null list adds no addresses, but the channel count set above still applies.
                if(sisgeoLegacyConfig.channels!=null){
                    for(int i = 0; i < sisgeoLegacyConfig.channels.size(); i++){
                        builder1.addAddress(sisgeoLegacyConfig.channels.get(i));
                    }
                }
                DigSisgeoConfig config1 = new DigSisgeoConfig(builder1);
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.SISGEO_LEGACY);
                sensorConfigBuilder.withSisgeoConfig(config1);
                sensorConfig = sensorConfigBuilder.build();
                break;

            case SISGEO_V3:
                DigSisgeoV3Config sisgeoV3config = (DigSisgeoV3Config) dig.configs.get(
                        "ConfigDig");
                DigSisgeoConfig.DigSisgeoConfigBuilder builder2 = new DigSisgeoConfig.DigSisgeoConfigBuilder();
                // This branch mirrors the legacy one and differs only in the SISGEO_V3 tag given
                // to both builders.
                builder2.setTypeOfSensor(TypeOfSensor.SISGEO_V3);
                builder2.setNumberOfChannels(sisgeoV3config.fourthSetting);
                builder2.setAddressDelay(sisgeoV3config.firstSetting);
                builder2.setWarmingDelay(sisgeoV3config.secondSetting);
                builder2.setPowerSupplyThreshold(sisgeoV3config.thirdSetting);
                if(sisgeoV3config.channels!=null){
                    for(int i = 0; i < sisgeoV3config.channels.size(); i++){
                        builder2.addAddress(sisgeoV3config.channels.get(i));
                    }
                }
                DigSisgeoConfig config2 = new DigSisgeoConfig(builder2);
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.SISGEO_V3);
                sensorConfigBuilder.withSisgeoConfig(config2);
                sensorConfig = sensorConfigBuilder.build();
                break;

            case MDT:
                DigMdtConfig2 mdtConfig2 = (DigMdtConfig2) dig.configs.get(
                        "ConfigDig");
                // Only the sampling flag crosses over, matching what toChannelMap reads from
                // getMdtConfig.
                DigMdtConfig mdtConfig = new DigMdtConfig(mdtConfig2.samplingEnabled);
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.MDT);
                sensorConfigBuilder.withMdtConfig(mdtConfig);
                sensorConfig = sensorConfigBuilder.build();
                break;

            case DGSI_GEOFLEX:
                DigGeoflexSensorConfig geoflexSensorConfig = (DigGeoflexSensorConfig) dig.configs.get(
                        "ConfigDig");
                DigGeoFlexConfig.DigGeoFlexConfigBuilder builder3 = new DigGeoFlexConfig.DigGeoFlexConfigBuilder();
                // The model's depth field holds the value toChannelMap filled from
                // getPowerSupplyThreshold, so it goes back into the same setting. The data wait
                // time is taken from the chosen model, not from the bundle.
                builder3.setPowerSupplyThreshold(geoflexSensorConfig.depth);
                builder3.setDataWaitTime(geoflexSensorConfig.model.getDataWaitTime());
                builder3.setAxisEnabled(DigGeoFlexConfig.AxisId.AXIS_X, true);
                builder3.setAxisEnabled(DigGeoFlexConfig.AxisId.AXIS_Y, true);
                builder3.setAxisEnabled(DigGeoFlexConfig.AxisId.AXIS_Z, false);
                // The sensor count is the list size, and the addresses are added in list order, so
                // for example three channels give a count of 3 and three addresses.
                builder3.setNumberOfSensors(geoflexSensorConfig.channels.size());
                builder3.setModel(geoflexSensorConfig.model);
                for (int i=0; i < geoflexSensorConfig.channels.size(); i++) {
                    builder3.addAddress(geoflexSensorConfig.channels.get(i));
                }
                DigGeoFlexConfig config3 = new DigGeoFlexConfig(builder3);
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.DGSI_GEOFLEX);
                sensorConfigBuilder.withGeoFlexConfig(config3);
                sensorConfig = sensorConfigBuilder.build();
                break;

            case GMM:
                DigGmmConfig digGmmConfig = (DigGmmConfig) dig.configs.get(
                        "ConfigDig");

                //Load Modbus config parameters
                int idConfig = digGmmConfig.segments;
                GenericModbusCfgsManager sensorMagr = GenericModbusCfgsManager.getInstance();
                // The serial settings (baud rate, data bits, parity, stop bits) come from the
                // manager's base configuration for this id, not from the bundle, so they follow
                // whatever that id currently defines.
                GenericModbusCfgParams digGmmModel = sensorMagr.getBaseConfig(idConfig).getCfgParams();

                //Set digital configuration
                DigGenericModbusConfig.DigGenericModbusConfigBuilder gmmConfigBuilder = new DigGenericModbusConfig.DigGenericModbusConfigBuilder();
                gmmConfigBuilder.setModbusBaudRate(digGmmModel.getModbusBaudrate());
                gmmConfigBuilder.setDataBits(digGmmModel.getDataBits());
                gmmConfigBuilder.setParity(digGmmModel.getParity());
                gmmConfigBuilder.setStopBits(digGmmModel.getStopBits());
                // A null channel list gives zero sensors, while the list itself, null or not, is
                // handed to setAddressList unchanged.
                gmmConfigBuilder.setNumberOfSensors(digGmmConfig.channels == null ? 0 : digGmmConfig.channels.size());
                // depth carries the power supply threshold, mirroring the position toChannelMap
                // filled from getPowerSupplyThreshold.
                gmmConfigBuilder.setPowerSupplyThreshold(digGmmConfig.depth);
                gmmConfigBuilder.setAddressList(digGmmConfig.channels);

                DigGenericModbusConfig digGmmConfig2 = new DigGenericModbusConfig(gmmConfigBuilder);
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.GMM);
                sensorConfigBuilder.withGenericModbusConfig(digGmmConfig2);
                sensorConfig = sensorConfigBuilder.build();

                //Set generic Modbus config ID
                sensorConfig.setGenericModbusConfigId(idConfig);
                break;
            case MEASURAND_SAAV:
                DigMeasurandSensorConfig digMeasurandSensorConfig = (DigMeasurandSensorConfig) dig.configs.get(
                        "ConfigDig");

                // The enum is turned back into its integer code, the reverse of the fromCode call
                // in toChannelMap.
                DigMeasurandConfig digMeasurandConfig = new DigMeasurandConfig(
                        digMeasurandSensorConfig.protocol.getCode(),
                        digMeasurandSensorConfig.getSegments());
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.MEASURAND_SAAV);
                sensorConfigBuilder.withMeasurandConfig(digMeasurandConfig);
                sensorConfig = sensorConfigBuilder.build();
                break;
            case YIELDPOINT:
                // Nothing is read from the bundle for Yieldpoint beyond its type; an empty
                // DigYieldpointConfig fills the slot.
                sensorConfigBuilder = new DigSensorConfig.SensorConfigDigBuilder(TypeOfSensor.YIELDPOINT);
                sensorConfigBuilder.withYieldpointConfig(new DigYieldpointConfig());
                sensorConfig = sensorConfigBuilder.build();
                break;

            default:
                // Reached for any type without a case above; a type tag that has a case but a
                // mismatched model class fails earlier, at the cast.
                throw new LsRuntimeException("Error while converting config to model");
        }

        // Holds the object built by whichever case ran, since every other path throws before
        // reaching this line.
        return sensorConfig;
    }
}
