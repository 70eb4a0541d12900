/*
 * Folds each chain packet into its owning SisgeoV3Chain, adding the packet's sensor count and
 * appending its readings in arrival order.
 */
package app.dig.message;

import java.util.function.Consumer;

public final class ReadingsMerger implements Consumer<SisgeoV3Chain.SisgeoV3ChainPacket> {

  public ReadingsMerger(final SisgeoV3Chain owner) {
    this.owner = owner;
  }

  @Override
  public void accept(final SisgeoV3Chain.SisgeoV3ChainPacket packet) {
    owner.sensorCount += packet.sensorCount;
    owner.readings.addAll(packet.readings);
  }

  public final SisgeoV3Chain owner;
}
