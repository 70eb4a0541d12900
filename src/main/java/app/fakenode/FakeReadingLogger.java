/*
 * Consumer singleton that logs each DigReadings item at debug level through FakeNode's shared
 * logger, leaving the stream itself untouched.
 */
package app.fakenode;

import app.dig.message.DigReadings;

public final class FakeReadingLogger implements io.reactivex.rxjava3.functions.Consumer {
   public static final FakeReadingLogger INSTANCE = new FakeReadingLogger();

   @Override
   public final void accept(Object value) {
      DigReadings reading = (DigReadings)value;
      FakeNode.log.debug("Fake reading with values {}", reading);
   }
}
