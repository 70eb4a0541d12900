/*
 * Builds a simulated vibration message. The config's output parameter picks a parser through
 * NumberFormatter. The constructor then fills that parser's event fields, copying both thresholds
 * from the config and setting the window count and axis values to fixed numbers.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.vibration.parsers.Din41503PayloadParser;
import app.vibration.parsers.Iso26312PayloadParser;
import app.vibration.parsers.VibrationMessage;
import app.util.NumberFormatter;

import java.time.ZonedDateTime;

/**
 * Generator of simulated Vibration reading payloads.
 */
public class DynamicNodeSimulator extends VibrationMessage {
    public DynamicNodeSimulator(int nodeId, int prCode, DynamicConfig dynamicConfig) {
        super(nodeId, prCode);

        this.outputParameter = dynamicConfig.getOutputParameter();
        // The casts below work only if createParser returns an Iso26312PayloadParser for ordinal 1
        // and a Din41503PayloadParser for ordinal 2. Any other class there throws
        // ClassCastException.
        this.parser = NumberFormatter.createParser(this.outputParameter);
        // The output parameter's ordinal tells which parser type was created above
        switch (this.outputParameter.ordinal()) {
            // The branches key on enum position, so reordering the output parameter constants
            // changes which branch runs. Any ordinal other than 1 or 2 leaves the parser's fields
            // untouched.
            case 1:
                ((Iso26312PayloadParser) this.parser).isShortMonitoringEvent = true;
                ((Iso26312PayloadParser) this.parser).wakeUpThreshold = dynamicConfig.getWakeUpThreshold();
                ((Iso26312PayloadParser) this.parser).transmissionThreshold = dynamicConfig.getTransmissionThreshold();
                ((Iso26312PayloadParser) this.parser).numWindowsEvent = 80;
                ((Iso26312PayloadParser) this.parser).maxLawAxisXEvent = 90.0;
                ((Iso26312PayloadParser) this.parser).maxLawAxisYEvent = 100.0;
                ((Iso26312PayloadParser) this.parser).maxLawAxisZEvent = 110.0;
                break;
            // This branch marks the event as not short and sets a peak value and a frequency for
            // each of the three axes.
            case 2:
                ((Din41503PayloadParser) this.parser).isShortMonitoringEvent = false;
                ((Din41503PayloadParser) this.parser).wakeUpThreshold = dynamicConfig.getWakeUpThreshold();
                ((Din41503PayloadParser) this.parser).transmissionThreshold = dynamicConfig.getTransmissionThreshold();
                ((Din41503PayloadParser) this.parser).numWindows = 90;
                ((Din41503PayloadParser) this.parser).ppvAxisX = 100.0;
                ((Din41503PayloadParser) this.parser).predominantFrequencyAxisX = 110.0;
                ((Din41503PayloadParser) this.parser).ppvAxisY = 120.0;
                ((Din41503PayloadParser) this.parser).predominantFrequencyAxisY = 130.0;
                ((Din41503PayloadParser) this.parser).ppvAxisZ = 140.0;
                ((Din41503PayloadParser) this.parser).predominantFrequencyAxisZ = 150.0;
                break;
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        // Each call returns the current time, not one stored at construction.
        return ZonedDateTime.now();
    }
}
