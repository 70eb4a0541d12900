package app.fakenode;

import app.dig.message.DigReadings;

public final class LastReadingSetter implements i.a.a.e.d {
   public final FakeNode owner;

   @Override
   public final void accept(Object value) {
      // Overwrites any previous value, so only the latest reading is kept.
      this.owner.lastReading = (DigReadings)value;
   }

   public LastReadingSetter(FakeNode owner) {
      this.owner = owner;
   }
}
