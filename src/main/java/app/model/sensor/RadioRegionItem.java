package app.model.sensor;

import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

/**
 * One row of the setup wizard's region list. An inactive row is shown greyed out and cannot be
 * selected.
 */
public class RadioRegionItem {
    public String title;
    public String description;
    public RadioRegionsConfigs.RadioRegion region;
    public boolean active;

    public RadioRegionItem(String title, String description, RadioRegionsConfigs.RadioRegion region,
                           boolean active) {
        this.title = title;
        this.description = description;
        this.region = region;
        this.active = active;
    }
}
