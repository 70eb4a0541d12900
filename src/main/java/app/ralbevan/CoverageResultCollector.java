/*
 * A BiConsumer that appends one placeholder ChannelSettings per spread factor to the list given at
 * construction. Each entry holds only the factor's label, with zero signal and count, both flags
 * false and no samples.
 */
package app.ralbevan;

import app.model.sensor.ChannelSettings;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import java.util.List;
import java.util.function.BiConsumer;

import radio.coverage.CoverageEstimate;
import radio.coverage.LinkQualityReport;

public final class CoverageResultCollector implements BiConsumer {
    public CoverageResultCollector(List list) {
        this.results = list;
    }

    @Override
    public final void accept(Object quality, Object report) {
        // The list belongs to the caller, and each accept call adds exactly one entry.
        List list = this.results;
        CoverageEstimate.SpreadFactor spreadFactor = (CoverageEstimate.SpreadFactor) quality;
        LinkQualityReport linkQualityReport = (LinkQualityReport) report;
        list.add(new ChannelSettings(spreadFactor.label, 0, 0, false, false, null));
    }

    public final List results;
}
