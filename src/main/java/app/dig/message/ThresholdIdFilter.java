/*
 * Predicate that selects the SisgeoV3ModelType whose code equals the id stored at construction.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class ThresholdIdFilter implements Predicate<SisgeoV3Chain.SisgeoV3ModelType> {

  @Override
  public boolean test(SisgeoV3Chain.SisgeoV3ModelType sisgeoV3ModelType) {
    // Plain int equality with the stored channelId; a miss just yields false.
    return sisgeoV3ModelType.code == channelId;
  }

  public ThresholdIdFilter(final int channelId) {
    this.channelId = channelId;
  }

  public final int channelId;
}
