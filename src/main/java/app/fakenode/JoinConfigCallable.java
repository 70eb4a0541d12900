/*
 * Callable that logs the LoRa join-config request and answers with an EnabledNode. The node is
 * built from the owner's data source group id and port, with the flag set to false, and these
 * values are read at call time.
 */
package app.fakenode;

import app.sensor.simulation.EnabledNode;
import app.sensor.simulation.SampleFactory;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class JoinConfigCallable implements Callable {
   public final FakeNode owner;

   @Override
   public final Object call() {
      FakeNode owner = this.owner;
      Objects.requireNonNull(owner);
      FakeNode.log.debug("requestLoraJoinCfg");
      SampleFactory dataSource = owner.dataSource;
      return new EnabledNode(dataSource.groupId, dataSource.port, false);
   }

   public JoinConfigCallable(FakeNode owner) {
      this.owner = owner;
   }
}
