/*
 * Updates the main screen from a health message and its USB power info. It turns the node's uptime
 * into a three-unit text for titleText and sets saveEnabled when the node clock differs from the
 * phone clock by more than five seconds. It also posts the formatted node timestamp to nodeIdText
 * and the USB info to usbPowerInfo. saveEnabled is only ever set to true here.
 */
package app.ui.main.listeners;

import app.util.StringBuilders;
import app.dig.message.HealthMessage;
import com.brivano.ls.lib.nodes.NodeType;

import io.reactivex.rxjava3.functions.Consumer;

import org.apache.commons.lang3.tuple.Pair;

import java.time.ZonedDateTime;

public final class NodeUptimeConsumer implements Consumer<Pair<HealthMessage, NodeType.UsbPoweredInfo>> {
    public final MainViewModel viewModel;

    public NodeUptimeConsumer(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Pair<HealthMessage, NodeType.UsbPoweredInfo> pair) {

        final HealthMessage healthMessage = pair.getLeft();
        final NodeType.UsbPoweredInfo usbChargingStatus = pair.getRight();

        // Uptime in seconds, unboxed in the arithmetic below, so a null value throws
        // NullPointerException. The branch thresholds are 31104000, 2592000, 604800 and 86400
        // seconds. For example, 700000 gives 1 week, 1 day, 2 hours; 40000000 gives 1 yr, 3
        // months, 12 days; 3725 gives 1 hour, 2 min, 5 sec.
        final Long secondsPowered = healthMessage.getUptime();
        final ZonedDateTime currentNodeDateTime = healthMessage.timestampAsDateTime();

        // Read once, so both bounds of the five-second window use the same instant; a drift of
        // exactly five seconds does not count.
        final ZonedDateTime nowZone = ZonedDateTime.now();

        // The node clock is off by more than five seconds
        if (healthMessage.timestampAsDateTime().isAfter(nowZone.plusSeconds(5L))
                || currentNodeDateTime.isBefore(nowZone.minusSeconds(5L))) {
            viewModel.saveEnabled.setValue(true);
        }

        // Uptime as its two largest units (a year and a month count 360 and 30 days)
        viewModel.titleText.setValue(
        secondsPowered >= 31104000L ? StringBuilders.appendToString(StringBuilders.newStringBuilder(
                secondsPowered / (12 * 30 * 24 * 60 * 60), " yr ", (secondsPowered % (12 * 30 * 24 * 60 * 60)) /
                                30 / 24 / 60 / 60), " months ",
                ((secondsPowered % (12 * 30 * 24 * 60 * 60)) % ( 30 * 24 * 60 * 60)) / 24 / 60 / 60 , " days "
        ) :
                (secondsPowered >= 30*24*60*60 ? StringBuilders.appendToString(StringBuilders.newStringBuilder(secondsPowered / (30*24*60*60), " months ", (secondsPowered % (30*24*60*60))/
                        (7*24*60*60)), " weeks ", ((secondsPowered % (30*24*60*60)) % (7*24*60*60))/24/60/60, " days ") :
                        (secondsPowered >= 7*24*60*60 ? StringBuilders.appendToString(StringBuilders.newStringBuilder(secondsPowered / (7*24*60*60), " weeks ", (secondsPowered % (7*24*60*60))/24/60/60),
                                " days ", (secondsPowered %(24*60*60))/60/60, " hours ") :
                                (secondsPowered >= 24*60*60 ? StringBuilders.appendToString(StringBuilders.newStringBuilder(secondsPowered/(24*60*60), " days ", (secondsPowered %(24*60*60))/60/60),
                                        " hours ", (secondsPowered%(60*60))/60, " min ") :
                                        StringBuilders.appendToString(StringBuilders.newStringBuilder(secondsPowered/(60*60), " hours ", (secondsPowered %(60*60))/60), " min ", secondsPowered%60, " sec "))))
        );

        // nodeIdText receives the node's own reported time, formatted with timeFormatter, not the
        // phone time.
        viewModel.nodeIdText.setValue(viewModel.timeFormatter.format(healthMessage.timestampAsDateTime()));
        viewModel.usbPowerInfo.setValue(usbChargingStatus);

    }
}
