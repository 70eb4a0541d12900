package app.model.sensor;

/**
 * One row of a coverage result: a spread factor label, the messages received out of those expected,
 * and whether that spread factor applies to the test.
 */
public class CoverageLevel {
    public String title;
    public int partial;
    public int total;
    public boolean enabled;

    public CoverageLevel(String title, int partial, int total, boolean enabled) {
        this.title = title;
        this.partial = partial;
        this.total = total;
        this.enabled = enabled;
    }
}
