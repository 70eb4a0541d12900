/*
 * Drives a digital-sensor node. Static helpers check sensor counts, give the sensor limit for each
 * type and load Generic Modbus definitions from JSON. Instance methods turn the current
 * DigSensorConfig into sampling-rate limits and RxJava request chains. getChannelCount and
 * getPollingInterval read the configuration held by the CurrentConfig singleton rather than a
 * parameter, so that configuration must be set before they are called. applySensorConfig picks the
 * sub-config that matches the sensor type and sends it over the node connection, chaining
 * follow-up requests for Sisgeo, GeoFlex and Generic Modbus sensors.
 */
package com.brivano.ls.lib.nodes.dig;

import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgBase;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.mapping.DigNodeAckMapper;
import app.dig.mapping.DigNodeCheckMapper;
import app.dig.mapping.DigNodeOkMapper;
import app.dig.mapping.DigNodeResultHandler;
import app.dig.mapping.DigNodeStatusMapper;
import app.dig.mapping.IsTruePredicate;
import app.dig.mapping.JobResultExtractor;
import app.dig.mapping.ManufacturerTimeoutFunction;
import app.dig.mapping.ModbusTimeoutSupplier;
import app.dig.mapping.SensorTypeRouter;
import app.dig.mapping.StatusValueExtractor;
import app.node.session.RequestContext;
import app.dig.message.GeoflexSensorData;
import app.dig.message.OutDigCfgMessage;
import app.dig.message.OutDigGmmMessage;
import app.dig.message.OutReadingDigMeasurandMessage;
import app.dig.message.OutReadingDigMessage;
import app.dig.message.OutResponseMessage;
import app.dig.message.StatusMessage;
import app.radio.message.DigMeasurandMessage;
import app.radio.message.DigPowerSupplyThresholdMessage;
import app.radio.message.DigSisgeoMessage;
import app.radio.message.GeoFlexSensorMessage;
import app.radio.message.GeosenseRstSensorMessage;
import app.radio.message.GmmSensorMessage;
import app.radio.message.MdtSensorMessage;
import app.radio.message.ModbusInstructionsMessage;
import app.radio.message.SensorTypeMessage;
import app.radio.message.YieldPointMessage;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Completable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static app.radio.message.ConfigMessage.ConfigType.DIG_CONFIG;
import static app.radio.message.ConfigMessage.ConfigType.DIG_POWER_SUPPLY_THRESHOLD;

public class DigNode extends BaseNode<DigSensorConfig> implements Dig {

    /**
     * Sampling-rate floors and fallbacks: 5 * 60 = 300 is the MDT floor and the Sisgeo V3 and
     * GeoFlex value when there are too many frames, 60 is the Measurand and GeoFlex floor, and 30
     * is the starting rate in getChannelCount and the value most types get in getPollingInterval.
     */
    private final static double MDT_MIN_SAMPLING = 5.0 * 60.0;
    private final static double SISGEOV3_RESTRICTIVE_SAMPLING = 5.0 * 60.0;
    private final static double MEASURAND_MIN_SAMPLING = 60.0;
    private final static double GEOFLEX_MIN_SAMPLING = 60.0;
    private final static double GEOFLEX_RESTRICTIVE_SAMPLING = 5.0 * 60.0;
    private final static double DEFAULT_MIN_SAMPLING = 30.0;

    private static final NodeType nodeType = NodeType.LS_G6_DIG;

    /**
     * Frame-count divisors: Geosense/RST and legacy Sisgeo addresses are grouped 5 per frame,
     * while MDT always counts as one frame.
     */
    private final static double RST_GEOSENSE_SISGEO_SENSOR_PER_FRAME = 5;
    private final static double MDT_SENSORS_PER_FRAME = 1;

    public static final float MAX_POWER_SUPPLY_VALUE = 24.f;
    public static final float MIN_POWER_SUPPLY_VALUE = 0.f;

    /**
     * Sensor families the node supports; each has a numeric code, looked up by fromCode, and a
     * display label.
     */
    public enum TypeOfSensor implements Serializable {
        GEOSENSE_RST_ASCII(0, "Geosense"),
        SISGEO_LEGACY(1, "Sisgeo"),
        MDT(2, "Mdt"),
        SISGEO_V3(3, "Sisgeo V3"),
        DGSI_GEOFLEX(4, "GeoFlex"),
        GMM(5, "Generic Modbus"),
        MEASURAND_SAAV(6, "Measurand"),
        YIELDPOINT(7, "Yieldpoint");

        private final int code;
        private final String label;

        TypeOfSensor(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Linear scan over all values. A code with no match, for example 8, returns null, and
         * passing that null into any switch in this class throws NullPointerException.
         */
        public static TypeOfSensor fromCode(int code) {
            TypeOfSensor[] values = TypeOfSensor.values();
            for (TypeOfSensor value : values) {
                if (value.code == code) {
                    return value;
                }
            }

            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Ranges are inclusive. Geosense/RST allows 0 to 99999999 but not 65535, Sisgeo legacy, Sisgeo
     * V3 and GMM allow 0 to 254, and GeoFlex allows 0 to 4095. MDT, Measurand and Yieldpoint fall
     * to the default branch and throw LsRuntimeException, and a null count throws
     * NullPointerException when unboxed.
     */
    public static boolean isValidSensorCount(TypeOfSensor typeOfSensor, Integer numberOfSensors) {
        switch (typeOfSensor) {
            case GEOSENSE_RST_ASCII:
                return numberOfSensors >= 0 && numberOfSensors <= 99999999 && numberOfSensors != 65535;
            case SISGEO_LEGACY:
            case GMM:
            case SISGEO_V3:
                return numberOfSensors >= 0 && numberOfSensors <= 254;
            case DGSI_GEOFLEX:
                return numberOfSensors >= 0 && numberOfSensors <= 4095;
            default:
                throw new LsRuntimeException("Error while checking max sensors allowed");
        }
    }

    /**
     * Passes BaseNode the two reading message classes together with the device id and uid.
     */
    public DigNode(int deviceId, long uid) {
        super(Arrays.asList(OutReadingDigMessage.class, OutDigGmmMessage.class), deviceId, uid);

    }

    /**
     * Looks the definition up by id in the GenericModbusCfgsManager singleton, the same manager
     * loadGenericModbusConfigs hands its parsed definitions to, so the result depends on what was
     * loaded there.
     */
    public static int getGenericModbusMaxSensors(Integer genericModbusConfigId) {
        return GenericModbusCfgsManager.getInstance()
                                       .getBaseConfig(genericModbusConfigId)
                                       .getMaxSensors();
    }

    /**
     * Upper bound on sensors per type: Geosense/RST, MDT and GeoFlex share the limit of 50 from
     * DigRstGeosenseConfig, both Sisgeo variants allow 30, Measurand 100 and Yieldpoint 1. GMM
     * takes its limit from the loaded Modbus definition with the given id.
     */
    public static int getMaxSensorsAllowed(TypeOfSensor typeOfSensor, Integer genericModbusConfigId) {
        switch (typeOfSensor) {
            case GEOSENSE_RST_ASCII:
            case MDT:
            case DGSI_GEOFLEX:
                return DigRstGeosenseConfig.GEOSENSE_RST_MAX_SENSORS;
            case SISGEO_LEGACY:
            case SISGEO_V3:
                return 30;
            case GMM:
                return getGenericModbusMaxSensors(genericModbusConfigId);
            case MEASURAND_SAAV:
                return 100;
            case YIELDPOINT:
                return 1;
            default:
                throw new LsRuntimeException("Error while checking max sensors allowed");
        }
    }

    /**
     * Counts the enabled axes, gets the frame count from the sensor count and the channels one
     * frame holds for that many axes, and multiplies it by airtime. More than 10 frames, or any
     * exception along the way, gives 300 instead. The result is then raised to at least 60, so 4
     * frames at 10 of airtime give 40, which is returned as 60.
     */
    public static double getGeoFlexSamplingRate(DigSensorConfig digSensorConfig, double airtime) {
        int numberOfSensors = digSensorConfig.getGeoFlexConfig().getNumberOfSensors();
        int numberOfAxis = (int) digSensorConfig.getGeoFlexConfig()
                                                .getAxisEnableMap()
                                                .values()
                                                .stream()
                                                .filter(IsTruePredicate.INSTANCE)
                                                .count();
        double newSamplingRate;
        try {
            double nFrames = divideRoundUp(numberOfSensors, GeoflexSensorData.GeoflexFrame.maxChannelsFor(numberOfAxis));
            if (nFrames <= 10.0) {
                newSamplingRate = nFrames * airtime;
            } else {
                newSamplingRate = GEOFLEX_RESTRICTIVE_SAMPLING;
            }
        } catch (Exception e) {
            e.printStackTrace();
            newSamplingRate = GEOFLEX_RESTRICTIVE_SAMPLING;
        }
        if (GEOFLEX_MIN_SAMPLING > newSamplingRate) {
            newSamplingRate = GEOFLEX_MIN_SAMPLING;
        }
        return newSamplingRate;
    }

    /**
     * Runs eagerly when called, not on subscription. The stream is read to the end, closed,
     * decoded as UTF-8 and parsed by Gson into GenericModbusCfgBase entries, which go to the
     * manager before the already-decided Completable is returned.
     */
    public static Completable loadGenericModbusConfigs(InputStream openRawResource) {
        GenericModbusCfgBase[] configs = null;
        try {

            String result = "";
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The buffer takes the stream's available() estimate but is never smaller than
                // 1024 bytes; the loop copies until read returns -1, so the estimate only sets the
                // chunk size.
                byte[] buffer = new byte[Math.max(openRawResource.available(), 1024)];
                int n;
                while ((n = openRawResource.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                openRawResource.close();
                result = new String(out.toByteArray(), StandardCharsets.UTF_8);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Empty input skips parsing and leaves configs null, so the manager is not touched.
            if (!result.equals("")) {
                Gson gson = new Gson();
                configs = (gson.fromJson(result,
                                                                         GenericModbusCfgBase[].class));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Throwable error = new Throwable(e.getMessage());
            return Completable.error(error);
        }


        if (configs != null) {
            GenericModbusCfgsManager.getInstance().loadConfigs(configs);
        }
        return Completable.complete();
    }


    @Override
    public Single<Integer> getRegionChannel(int nSensors,
                                         int nSensorsPerRfTx,
                                         RadioRegionsConfigs.RadioRegion radioRegion) {
        return super.getRegionChannel(nSensors, nSensorsPerRfTx, radioRegion);
    }

    /**
     * Sensor type and counts come from the CurrentConfig singleton, not from the parameters. Each
     * branch turns a frame count into a rate of frames times airtime, some with a floor or a fixed
     * fallback. The result is the larger of that rate and the calculateMaxAirtime value, truncated
     * to int, so 45.7 becomes 45.
     */
    @Override
    public Single<Integer> getChannelCount(RadioRegionsConfigs.RadioRegion radioRegion, int nSensorsPerRfTx) {

        // Starting value only; every branch that does not throw overwrites it.
        double newSamplingRate = DEFAULT_MIN_SAMPLING;
        double airTime = calculateMaxAirtime(radioRegion, nSensorsPerRfTx);
        // Lower bound for the final result, computed with the same call and arguments as airTime.
        double minimumSamplingRate = calculateMaxAirtime(radioRegion, nSensorsPerRfTx);

        DigSensorConfig digSensorConfig = (DigSensorConfig) CurrentConfig.getInstance().getConfig();

        switch (digSensorConfig.getTypeOfSensor()) {
            case GEOSENSE_RST_ASCII:
                // Groups addresses 5 to a frame, so the rate grows linearly with the frame count
                // that divideRoundUp returns.
                int nFrames = divideRoundUp(digSensorConfig.getRstGeosenseConfig()
                                                           .getAddressesList()
                                                           .size(),
                                            RST_GEOSENSE_SISGEO_SENSOR_PER_FRAME);
                newSamplingRate = nFrames * airTime;
                break;
            case SISGEO_LEGACY:
                nFrames = divideRoundUp(digSensorConfig.getSisgeoLegacyConfig().getAddressesList().size(),
                                        RST_GEOSENSE_SISGEO_SENSOR_PER_FRAME);
                newSamplingRate = nFrames * airTime;
                break;
            case MDT:
                // With one frame the rate is the airtime itself, raised to at least 300.
                newSamplingRate = BigDecimal.valueOf(MDT_SENSORS_PER_FRAME).doubleValue() * airTime;
                if (newSamplingRate < MDT_MIN_SAMPLING) {
                    newSamplingRate = MDT_MIN_SAMPLING;
                }
                break;
            case SISGEO_V3:
                // The number of channels per sensor decides how many sensors fit in a frame: 1 or
                // 2 channels give 5, 3 give 3, 4 to 6 give 2 and 7 gives 1. Any other value
                // throws, and the catch below handles it.
                int maxNumberSensorsPerFrame = ((DigSensorConfig) CurrentConfig.getInstance()
                                                                               .getConfig())
                        .getSisgeoConfig()
                        .getMaxChannels();
                try {
                    int sensorsPerFrame = 0;
                    switch (maxNumberSensorsPerFrame) {
                        case 1:
                        case 2:
                            sensorsPerFrame = 5;
                            break;
                        case 3:
                            sensorsPerFrame = 3;
                            break;
                        case 4:
                        case 5:
                        case 6:
                            sensorsPerFrame = 2;
                            break;
                        case 7:
                            sensorsPerFrame = 1;
                            break;
                        default:
                            throw new Exception("Sisgeo V3 max. channels out of range");

                    }
                    nFrames = divideRoundUp(digSensorConfig.getSisgeoConfig()
                                                           .getAddressesList()
                                                           .size(),
                                            sensorsPerFrame);

                    // Up to 6 frames the rate is frames times airtime; from 7 frames on, or after
                    // the out-of-range exception, the fixed 300 applies whatever the airtime.
                    if (nFrames <= 6) {
                        newSamplingRate = nFrames * airTime;
                    } else {
                        newSamplingRate = SISGEOV3_RESTRICTIVE_SAMPLING;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    newSamplingRate = SISGEOV3_RESTRICTIVE_SAMPLING;
                }
                break;
            case DGSI_GEOFLEX:
                newSamplingRate = getGeoFlexSamplingRate(digSensorConfig, airTime);
                break;
            case GMM:
                // The manager counts frames from the definition id and the sensor count, so
                // definitions must be loaded and the id set; getGenericModbusConfigId throws
                // NullPointerException if the id was never set.
                nFrames = GenericModbusCfgsManager.getInstance()
                                                  .countFrames(digSensorConfig.getGenericModbusConfigId(),
                                                               digSensorConfig.getGenericModbusConfig()
                                                                              .getNumberOfSensors());
                newSamplingRate = nFrames * airTime;
                break;
            case MEASURAND_SAAV:
                int segments = digSensorConfig.getMeasurandConfig().getNumberOfSegments();
                String saaTopModuleLabel = OutReadingDigMeasurandMessage.saaTopModuleLabel;
                int nSensorsFull = 1;
                int measurandTime = 11;

                // one more frame for every 13 segments past the first 11, up to 8 frames
                while (nSensorsFull < 8 && measurandTime < segments) {
                    nSensorsFull++;
                    measurandTime += 13;
                }
                // Example: 30 segments step the counters 1/11, 2/24, 3/37, giving 3 frames; at 15
                // of airtime that is 45, raised to the floor of 60. The cap of 8 frames is reached
                // once segments exceed 89.
                newSamplingRate = nSensorsFull * airTime;
                if (MEASURAND_MIN_SAMPLING > newSamplingRate) {
                    newSamplingRate = MEASURAND_MIN_SAMPLING;
                }
                break;
            // YIELDPOINT has no case here and lands in this branch.
            default:
                throw new LsRuntimeException("Error while getting minimum sampling rate");
        }

        return Single.just((int) Math.max(minimumSamplingRate, newSamplingRate));
    }

    /**
     * Asks the node for its power-supply threshold with the DIG_POWER_SUPPLY_THRESHOLD type,
     * expects a StatusMessage and maps the reply with JobResultExtractor.
     */
    public Single<Integer> getPowerSupplyThreshold() {
        return requestReply(StatusMessage.class, DIG_POWER_SUPPLY_THRESHOLD).map(JobResultExtractor.INSTANCE);
    }

    /**
     * Two-step send used by Sisgeo and GeoFlex. The sensor-type message is sent and checked by
     * DigNodeAckMapper, then the threshold message is sent and handled by DigNodeResultHandler.
     * andThen subscribes the second request only after the first completes, so an error in the
     * first step stops the chain before the threshold goes out. Both requests share one
     * RequestContext.
     */
    public final Completable buildSendChain(SensorTypeMessage sensorTypeMessage, Integer threshold,
                                  RequestContext reqContext) {

        DigPowerSupplyThresholdMessage digPowerSupplyThresholdMessage = new DigPowerSupplyThresholdMessage(threshold);
        Completable sendChain;

        sendChain = getNodeConnection().request(sensorTypeMessage, reqContext)
                                       .flatMapCompletable(new DigNodeAckMapper(this))
                                       .andThen(getNodeConnection().request(digPowerSupplyThresholdMessage, reqContext)
                                                             .flatMapCompletable(new DigNodeResultHandler(this)));

        return sendChain;
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    /**
     * Requests the stored DIG_CONFIG as an OutDigCfgMessage, extracts its status value and lets
     * SensorTypeRouter turn it into the config.
     */
    @Override
    public Single<DigSensorConfig> getSensorConfig() {

        return requestReply(OutDigCfgMessage.class, DIG_CONFIG)
                .map(StatusValueExtractor.INSTANCE)
                .flatMap(new SensorTypeRouter(this));
    }

    /**
     * Same DIG_CONFIG request as getSensorConfig, but the extracted value goes through
     * ManufacturerTimeoutFunction to produce the count.
     */
    @Override
    public Single<Integer> getSensorCount() {
        return requestReply(OutDigCfgMessage.class, DIG_CONFIG)
                .map(StatusValueExtractor.INSTANCE)
                .flatMap(new ManufacturerTimeoutFunction(this));
    }

    /**
     * Fixed minimum based on the current type: 30 for GMM, Geosense/RST, both Sisgeo variants and
     * Measurand, 300 for MDT and 60 for GeoFlex. YIELDPOINT throws LsRuntimeException.
     */
    @Override
    public Single<Integer> getPollingInterval() {

        double atLeastSampPerSec;

        switch (((DigSensorConfig) CurrentConfig.getInstance().getConfig()).getTypeOfSensor()) {
            case GMM:
            case GEOSENSE_RST_ASCII:
            case SISGEO_V3:
            case SISGEO_LEGACY:
            case MEASURAND_SAAV:
                atLeastSampPerSec = DEFAULT_MIN_SAMPLING;
                break;
            case MDT:
                atLeastSampPerSec = MDT_MIN_SAMPLING;
                break;
            case DGSI_GEOFLEX:
                atLeastSampPerSec = GEOFLEX_MIN_SAMPLING;
                break;
            default:
                throw new LsRuntimeException("Error while getting minimum sampling rate");
        }

        return Single.just((int) atLeastSampPerSec);
    }

    /**
     * Builds a RequestContext for this node that expects OutResponseMessage replies, then picks
     * the chain by type. Sisgeo and GeoFlex use buildSendChain with their power-supply threshold,
     * and GMM sends three steps. MDT, Geosense/RST, Measurand and Yieldpoint send one message
     * checked by DigNodeOkMapper.
     */
    @Override
    public Completable applySensorConfig(DigSensorConfig sensorConfig) {
        DigSensorConfig digSensorConfig = sensorConfig;

        SensorTypeMessage sensorTypeMessage;
        Completable sendChain;
        RequestContext reqContext = new RequestContext(nodeId);
        reqContext.types.add(OutResponseMessage.class);
        switch (digSensorConfig.getTypeOfSensor()) {
            case SISGEO_LEGACY:
            case SISGEO_V3:
                // Both Sisgeo variants share one sub-config, so the top-level type is written into
                // it before the message is built; this changes the caller's config object.
                digSensorConfig.getSisgeoConfig().setTypeOfSensor(digSensorConfig.getTypeOfSensor());
                sensorTypeMessage = new DigSisgeoMessage(digSensorConfig.getSisgeoConfig());
                return buildSendChain(sensorTypeMessage,
                                      digSensorConfig.getSisgeoConfig().getPowerSupplyThreshold(),
                                      reqContext);
            case MDT:
                sensorTypeMessage = new MdtSensorMessage(digSensorConfig.getMdtConfig());
                break;
            case GEOSENSE_RST_ASCII:
                sensorTypeMessage = new GeosenseRstSensorMessage(digSensorConfig.getRstGeosenseConfig());
                break;
            case DGSI_GEOFLEX:
                sensorTypeMessage = new GeoFlexSensorMessage(digSensorConfig.getGeoFlexConfig());
                return buildSendChain(sensorTypeMessage,
                                      digSensorConfig.getGeoFlexConfig().getPowerSupplyThreshold(),
                                      reqContext);
            case GMM:
                sensorTypeMessage = new GmmSensorMessage(digSensorConfig.getGenericModbusConfig());
                // The instructions message is built from the Generic Modbus definition id alone,
                // so the id must already be set on the config.
                DigGenericModbusInstructionsConfig genericModbusInstructionsConfig = new DigGenericModbusInstructionsConfig(
                        digSensorConfig.getGenericModbusConfigId());
                ModbusInstructionsMessage modbusInstructionsMessage = new ModbusInstructionsMessage(
                        genericModbusInstructionsConfig);

                sendChain = getNodeConnection().request(sensorTypeMessage, reqContext)
                                               .flatMapCompletable(new DigNodeCheckMapper(this))
                                               .andThen(getNodeConnection().request(modbusInstructionsMessage,
                                                                           reqContext)
                                                                     .flatMapCompletable(new DigNodeStatusMapper(this)));
                final ModbusTimeoutSupplier task = new ModbusTimeoutSupplier(
                        this,
                        digSensorConfig,
                        reqContext);

                // defer keeps ModbusTimeoutSupplier from running until the chain reaches it, after
                // the instruction step completes; an error in either earlier step skips it.
                sendChain = sendChain.andThen(Completable.defer(task));

                return sendChain;
            case MEASURAND_SAAV:
                sensorTypeMessage = new DigMeasurandMessage(
                        digSensorConfig.getMeasurandConfig());
                break;
            case YIELDPOINT:
                sensorTypeMessage = new YieldPointMessage();
                break;
            default:
                throw new LsRuntimeException("Error while sending the message");
        }

        sendChain = getNodeConnection().request(sensorTypeMessage, reqContext)
                                       .flatMapCompletable(new DigNodeOkMapper(this));

        return sendChain;
    }

}
