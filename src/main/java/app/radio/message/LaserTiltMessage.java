/*
 * Builds the type-153 laser/tilt configuration as one byte after the type code. It holds three
 * reserved zero bits, then the laser, tilt, Z, Y and X enable bits. The flag combination is
 * validated before anything is written.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsInvalidConfigException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.io.IOException;

public class LaserTiltMessage extends BaseMessage {

  public final org.slf4j.Logger log4 = org.slf4j.LoggerFactory.getLogger(LaserTiltMessage.class);
  public final boolean enLaser;
  public final boolean enTilt;
  public final boolean enAxisX;
  public final boolean enAxisY;
  public final boolean enAxisZ;

  public LaserTiltMessage(boolean enLaser, boolean enTilt, boolean enAxisX,
      boolean enAxisY, boolean enAxisZ) {
    // 153 is also the LASERTIL90_CH_CONFIG id in ConfigMessage.
    super(153);
    this.enLaser = enLaser;
    this.enTilt = enTilt;
    this.enAxisX = enAxisX;
    this.enAxisY = enAxisY;
    this.enAxisZ = enAxisZ;
    // Only tilt with no axis enabled is refused. Laser alone with all axes off is accepted, and
    // axes may be on while tilt is off.
    if (enTilt && !enAxisX && !enAxisY && !enAxisZ){
      throw new LsInvalidConfigException("If tilt is enabled at least 1 channel should be active!");
    }
    try {
      writer.writeInt(true, 2, 0); // reserved: 2
      writer.writeInt(true, 1, 0); // reserved: 1
      writer.writeInt(true, 1, enLaser ? 1 : 0); // laser_en: 1
      writer.writeInt(true, 1, enTilt ? 1 : 0); //Tilt Enable
      writer.writeInt(true, 1, enAxisZ ? 1 : 0); //Axis Z Enable
      writer.writeInt(true, 1, enAxisY ? 1 : 0); //Axis Y Enable
      writer.writeInt(true, 1, enAxisX ? 1 : 0); //Axis X Enable
    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public String toString() {
    // Appends to the base prefix and closes its open brace.
    return super.toString() + ", enLaser=" + enLaser + ", enTil=" + enTilt + ", enAxisX=" + enAxisX + ", enAxisY=" + enAxisY + ", enAxisZ="
        + enAxisZ + '}';
  }
}
