/*
 * Singleton mapping function that returns a SlotNode's slot field, which RadioConfigFlowBuilder
 * passes on as the sampling rate.
 */
package app.fakenode;

import app.sensor.simulation.SlotNode;

import io.reactivex.rxjava3.functions.Function;

public final class SlotGetter implements Function {
   public static final SlotGetter INSTANCE = new SlotGetter();

   @Override
   public final Object apply(Object node) {
      return ((SlotNode)node).slot;
   }
}
