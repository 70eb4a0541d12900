/*
 * Consumer that stores each DigReadings item in the owner's lastReading field, so every new
 * reading replaces the previous one.
 */
package app.fakenode;

import app.dig.message.DigReadings;

public final class LastReadingSetter implements io.reactivex.rxjava3.functions.Consumer {
   public final FakeNode owner;

   @Override
   public final void accept(Object value) {
      this.owner.lastReading = (DigReadings)value;
   }

   public LastReadingSetter(FakeNode owner) {
      this.owner = owner;
   }
}
