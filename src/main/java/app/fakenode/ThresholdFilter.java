/*
 * Singleton function that yields true when a FirmwareVersion is at or above
 * RadioSetupMessage.commandInfo under FirmwareVersion's compareTo ordering, and false otherwise.
 */
package app.fakenode;

import app.radio.message.RadioSetupMessage;
import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

import java.util.Random;

public final class ThresholdFilter implements Function {
   public static final ThresholdFilter INSTANCE = new ThresholdFilter();

   @Override
   public final Object apply(Object value) {
      FirmwareVersion version = (FirmwareVersion)value;
      Random random = FakeNode.random;
      return version.compareTo(RadioSetupMessage.commandInfo) >= 0;
   }
}
