/*
 * Raises a requested interval to at least the minimum a radio region allows for the captured
 * message count.
 */
package app.fakenode;

import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public final class RegionMinIntervalCalculator implements Function {
   public final FakeNode owner;
   public final RadioRegionsConfigs.RadioRegion region;
   public final int messageCount;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      RadioRegionsConfigs.RadioRegion region = this.region;
      int messageCount = this.messageCount;
      Integer interval = (Integer)value;
      Objects.requireNonNull(owner);
      // The result is the larger of messageCount times the region's minSecondPerMessage and the
      // request, cast to int; for example, 3 messages at 4 s give 12, so a request of 10 becomes
      // 12 while 20 stays 20.
      return (int)Math.max(messageCount * RadioRegionsConfigs.regionsMap.get(region).minSecondPerMessage, interval.intValue());
   }

   public RegionMinIntervalCalculator(FakeNode owner, RadioRegionsConfigs.RadioRegion region, int messageCount) {
      this.owner = owner;
      this.region = region;
      this.messageCount = messageCount;
   }
}
