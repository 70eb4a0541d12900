/*
 * Turns each pair of spread factor and link report into a ChannelSettings row appended to a shared
 * list.
 */
package app.ralbevan;

import app.model.sensor.ChannelSettings;
import radio.coverage.CoverageEstimate;
import radio.coverage.LinkQualityReport;

import java.util.List;
import java.util.function.BiConsumer;

public final class ResultCollector implements BiConsumer<CoverageEstimate.SpreadFactor, LinkQualityReport> {

    public final List<ChannelSettings> results;

    public ResultCollector(List<ChannelSettings> results) {
        this.results = results;
    }

    @Override
    public void accept(CoverageEstimate.SpreadFactor spreadFactor, LinkQualityReport report) {
        // The fourth argument is true when the report has any score, since null means no score;
        // the last two arguments are always false and null. The list is changed in place, so it
        // must accept adds.
        results.add(new ChannelSettings(
                spreadFactor.label,
                report.averageSignal,
                report.sampleCount,
                report.score != null,
                false,
                null
        ));
    }
}
