/*
 * A stateless mapper, shared through INSTANCE, that wraps a radio region in a RadioRegionItem with
 * the region's name and description, keeps the region itself, and passes true last.
 */
package app.ui.listeners;

import app.model.sensor.RadioRegionItem;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import java.util.function.Function;

public final class RadioRegionToItemFunction implements Function {
  public static final RadioRegionToItemFunction INSTANCE = new RadioRegionToItemFunction();

  @Override
  public final Object apply(Object obj) {
    RadioRegionsConfigs.RadioRegion region = (RadioRegionsConfigs.RadioRegion) obj;
    return new RadioRegionItem(region.getName(), region.getDescription(), region, true);
  }
}
