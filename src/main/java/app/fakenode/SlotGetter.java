package app.fakenode;

import app.sensor.simulation.SlotNode;

import i.a.a.e.e_2;

/**
 * Shared stateless mapper; input must be a SlotNode or the cast fails.
 */
public final class SlotGetter implements e_2 {
   public static final SlotGetter INSTANCE = new SlotGetter();

   @Override
   public final Object apply(Object node) {
      return ((SlotNode)node).slot;
   }
}
