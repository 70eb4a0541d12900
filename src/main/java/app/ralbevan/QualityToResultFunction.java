/*
 * Ignores its input and returns a link quality report with null and zero fields and the spread
 * factor given to the constructor.
 */
package app.ralbevan;

import radio.coverage.CoverageEstimate;
import radio.coverage.LinkQualityReport;

import java.util.function.Function;

/**
 * A function that maps from {@link CoverageEstimate.SpreadFactor} into an empty {@link LinkQualityReport}.
 */
public final class QualityToResultFunction implements Function<CoverageEstimate.SpreadFactor, LinkQualityReport> {

    public final CoverageEstimate.SpreadFactor quality;

    public QualityToResultFunction(final CoverageEstimate.SpreadFactor quality) {
        this.quality = quality;
    }

    @Override
    public LinkQualityReport apply(final CoverageEstimate.SpreadFactor given) {
        // Each call builds a new report; calls with different inputs give reports with the same
        // spread factor.
        return new LinkQualityReport(null, 0L, 0, null, 0, 0, quality);
    }
}
