/*
 * Builds the type-154 channel-enable message: one byte after the type code. It holds five reserved
 * zero bits, then enable bits for Z, Y and X in that order.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.io.IOException;

public class Inc360ConfigMessage extends BaseMessage {

  public final org.slf4j.Logger log3 = org.slf4j.LoggerFactory.getLogger(Inc360ConfigMessage.class);
  public final boolean enAxisX;
  public final boolean enAxisY;
  public final boolean enAxisZ;

  public Inc360ConfigMessage(boolean enAxisX, boolean enAxisY, boolean enAxisZ) {
    // 154 is also the INC360_CH_CONFIG id in ConfigMessage.
    super(154);
    this.enAxisX = enAxisX;
    this.enAxisY = enAxisY;
    this.enAxisZ = enAxisZ;
    try {
      //reserved
      writer.writeInt(true, 2, 0); // reserved: 2
      writer.writeInt(true, 3, 0); // reserved: 3
      writer.writeInt(true, 1, enAxisZ ? 1 : 0);// inc_ch_en: 1 (Z)
      writer.writeInt(true, 1, enAxisY ? 1 : 0);  // inc_ch_en: 1 (Y)
      writer.writeInt(true, 1, enAxisX ? 1 : 0);  // inc_ch_en: 1 (X)
    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public String toString() {
    // Appends to the base prefix and closes the brace that the base leaves open.
    return super.toString() + ", enAxisX=" + enAxisX + ", enAxisY=" + enAxisY + ", enAxisZ=" + enAxisZ + '}';
  }
}
