/*
 * Computes a timeout for a digital sensor config from its sensor type and that type's sub-config,
 * and wraps the result in a Single. The branch is chosen by enum ordinal. A zero channel count
 * keeps the initial 0, and an ordinal outside 0 to 7 throws LsRuntimeException.
 */
package app.dig.mapping;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;

/**
 * Computes the manufacturers timeout for the configured sensor type
 */
public final class ManufacturerTimeoutFunction implements Function {
    public final DigNode digNode;

    public ManufacturerTimeoutFunction(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(final Object t) {
        DigSensorConfig digSensorConfig = (DigSensorConfig) t;

        // The value is boxed so the branch for an unmatched protocol can hold null; any branch
        // that breaks early returns 0.
        Integer timeout = 0;

        // Cases follow the declaration order of DigNode.TypeOfSensor
        switch (digSensorConfig.getTypeOfSensor().ordinal()) {
            case 0: {

                int channels = digSensorConfig.getRstGeosenseConfig().getNumberOfChannels();

                if (channels == 0) {
                    break;
                }

                if (digSensorConfig.getRstGeosenseConfig().getProtocol() == DigRstGeosenseConfig.StringProtocol.GEOSENSE) {
                    // A fixed 3 on each side plus 7 per channel, so 4 channels give 3 + 28 + 3 =
                    // 34.
                    timeout = 3 + (channels * 7) + 3;

                } else if (digSensorConfig.getRstGeosenseConfig().getProtocol() == DigRstGeosenseConfig.StringProtocol.RST) {
                    // A fixed 6 on each side plus 8 per channel, so 4 channels give 44.
                    timeout = 6 + (channels * 8) + 6;

                } else {
                    timeout = null;
                }
                break;
            }

            case 1: {

                int numberSensors = digSensorConfig.getSisgeoConfig().getNumberOfChannels();

                if (numberSensors == 0) {
                    break;
                }

                // Collections.max throws NoSuchElementException on an empty list, so the sensor
                // timeouts need at least one entry whenever the channel count is nonzero.
                Integer maxTimeout = Collections.max(digSensorConfig.getSisgeoConfig().getSensorTimeouts());

                if (digSensorConfig.getSisgeoConfig().getWarmingDelay() == 0 && digSensorConfig.getSisgeoConfig().getAddressDelay() == 0) {
                    // With no delays, each sensor counts 80, so 2 sensors give 6 + 160 + 6 = 172.
                    timeout = 6 + (numberSensors * 80) + 6;
                } else {
                    // In this branch the channel count is not used. A warming delay of 2 and a
                    // largest sensor timeout of 30 give 72, and adding an address delay of 5 gives
                    // 77.
                    int firstChannelTimeout = digSensorConfig.getSisgeoConfig().getWarmingDelay() * maxTimeout + 12;
                    timeout = digSensorConfig.getSisgeoConfig().getAddressDelay() + firstChannelTimeout;
                }
                break;
            }

            case 2:
                if (digSensorConfig.getMdtConfig().isSamplingEnabled()) {
                    timeout = 90;

                } else {
                    timeout = 0;
                }

                break;

            case 3: {

                int numberSensors = digSensorConfig.getSisgeoConfig().getNumberOfChannels();

                if (numberSensors == 0) {
                    break;
                }

                Integer maxTimeout = Collections.max(digSensorConfig.getSisgeoConfig().getSensorTimeouts());

                if (digSensorConfig.getSisgeoConfig().getWarmingDelay() == 0 && digSensorConfig.getSisgeoConfig().getAddressDelay() == 0) {
                    // Same scheme as case 1, with 10 on each side and 20 in the delay formula, so
                    // 2 sensors with no delays give 180.
                    timeout = 10 + (numberSensors * 80) + 10;
                } else {
                    int firstChannelTimeout = digSensorConfig.getSisgeoConfig().getWarmingDelay() * maxTimeout + 20;
                    timeout = digSensorConfig.getSisgeoConfig().getAddressDelay() + firstChannelTimeout;
                }
                break;
            }

            case 4:
                // The data wait time is divided by 1000 with truncation, so 3 sensors and 2500
                // give 15 + 2 = 17.
                timeout = (digSensorConfig.getGeoFlexConfig().getNumberOfSensors() * 5) + digSensorConfig.getGeoFlexConfig().getDataWaitTime() / 1000;
                break;
            case 5:
                // A fixed 20 plus 15 per sensor, so 4 sensors give 80.
                timeout = (digSensorConfig.getGenericModbusConfig().getNumberOfSensors() * 15) + 20;
                break;
            case 6:
                // Any nonzero protocol value gives 100; zero gives 0.
                timeout = digSensorConfig.getMeasurandConfig().getProtocol() != 0 ? 100 : 0;
                break;
            case 7:
                timeout = 20;
                break;
            default:
                throw new LsRuntimeException("Error while getting the manufacturers timeout");
        }

        return Single.just(timeout);
    }
}
