/*
 * Stream predicate that matches a SisgeoV3ErrorCode whose code equals the channel id given at
 * construction.
 */
package app.dig.message;

import java.util.function.Predicate;

public final class MeasurementIdFilter implements Predicate<SisgeoV3Chain.SisgeoV3ErrorCode> {

  @Override
  public boolean test(SisgeoV3Chain.SisgeoV3ErrorCode sisgeoV3ErrorCode) {
    // Plain int equality with the stored id; a miss just yields false.
    return sisgeoV3ErrorCode.code == channelId;
  }

  public MeasurementIdFilter(final int channelId) {
    this.channelId = channelId;
  }

  public final int channelId;
}
