/*
 * A BiConsumer that appends one CoverageLevel row per spread factor to a caller-owned list. Each
 * row combines the factor's label, the received count and the expected message count. It also
 * records whether the factor is valid for the region and online mode captured at construction.
 */
package app.ralbevan;

import app.model.sensor.CoverageLevel;

import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import radio.coverage.CoverageEstimate;

public final class CoverageRowCollector implements BiConsumer {
    public CoverageRowCollector(RadioRegionsConfigs.RadioRegion region, boolean isOnline, List<CoverageLevel> rows) {
        this.region = region;
        this.isOnline = isOnline;
        this.rows = rows;
    }

    @Override
    public final void accept(Object result1, Object result2) {
        RadioRegionsConfigs.RadioRegion region = this.region;
        boolean isOnline = this.isOnline;
        List<CoverageLevel> coverageRows = this.rows;
        CoverageEstimate.SpreadFactor spreadFactor = (CoverageEstimate.SpreadFactor) result1;
        Integer num = (Integer) result2;
        Map map = RalbeVanViewModel.errorCodes;
        // The count is unboxed with intValue, so a null count throws NullPointerException and no
        // row is added.
        coverageRows.add(new CoverageLevel(spreadFactor.label, num.intValue(), spreadFactor.expectedMessages, spreadFactor.isValidFor(region, isOnline)));
    }

    public final boolean isOnline;
    public final RadioRegionsConfigs.RadioRegion region;
    public final List<CoverageLevel> rows;
}
