/*
 * Builds the type-155 alarm configuration from an Inc360AlarmConfig. It writes 3 reserved bits and
 * a free bit, data-enable bits for Z, Y and X, absolute-threshold enable bits for Z, Y and X, and
 * a 4-bit off delay. Six signed 15-bit thresholds follow in X, Y, Z order, max before min. That
 * makes 104 bits, exactly 13 bytes after the type code. Each threshold float goes through
 * scaleToInt before it is written.
 */
package app.radio.message;

import static com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode.Axis.AXIS_X;
import static com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode.Axis.AXIS_Y;
import static com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode.Axis.AXIS_Z;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig;

import java.io.IOException;

public class Inc360AlarmMessage extends BaseMessage {

  public final org.slf4j.Logger log2 = org.slf4j.LoggerFactory.getLogger(Inc360AlarmMessage.class);
  /**
   * Kept only for toString; the bits are written from cfg directly in the constructor.
   */
  public final Inc360AlarmConfig alarmConfig;

  public Inc360AlarmMessage(Inc360AlarmConfig cfg) {
    // 155 is also the INC360_ALARM_CH_CONFIG id in ConfigMessage.
    super(155);
    alarmConfig = cfg;
    try {
      writer.writeInt(true, 3, 0); // reserved: 3
      writer.writeInt(true, 1, 0); // data_ch_en: 1 (free parameter)
      //Data enable
      writer.writeInt(true, 1, cfg.getDataChEn().get(AXIS_Z) ? 1 : 0);// data_ch_en: 1 (Z)
      // Each enable map needs a Boolean for every axis; a missing entry makes the unboxing in the
      // ternary throw NullPointerException.
      writer.writeInt(true, 1, cfg.getDataChEn().get(AXIS_Y) ? 1 : 0);// data_ch_en: 1 (Y)
      writer.writeInt(true, 1, cfg.getDataChEn().get(AXIS_X) ? 1 : 0);// data_ch_en: 1 (X)

      //Absolute threshold enable
      writer.writeInt(true, 1, cfg.getAbsThresholdChEn().get(AXIS_Z) ? 1 : 0); // abs_ch_en_Z: 1
      writer.writeInt(true, 1, cfg.getAbsThresholdChEn().get(AXIS_Y) ? 1 : 0); // abs_ch_en_Y: 1
      writer.writeInt(true, 1, cfg.getAbsThresholdChEn().get(AXIS_X) ? 1 : 0); // abs_ch_en_X: 1

      //Absolute threshold off delay
      writer.writeInt(true, 4, cfg.getAbsThresholdOffDelay()); // abs_off_delay: 4

      //Max and Min threshold values
      writer.writeInt(false, 15, scaleToInt(cfg.getAbsThresholdChMax().get(AXIS_X)));  // max_ch_X: 15
      // A signed 15-bit field holds -16384 to 16383, which is -163.84 to 163.83 before scaling.
      writer.writeInt(false, 15, scaleToInt(cfg.getAbsThresholdChMin().get(AXIS_X))); // min_ch_X: 15
      writer.writeInt(false, 15, scaleToInt(cfg.getAbsThresholdChMax().get(AXIS_Y))); // max_ch_Y: 15
      writer.writeInt(false, 15, scaleToInt(cfg.getAbsThresholdChMin().get(AXIS_Y)));   // min_ch_Y: 15
      writer.writeInt(false, 15, scaleToInt(cfg.getAbsThresholdChMax().get(AXIS_Z)));   // max_ch_Z: 15
      writer.writeInt(false, 15, scaleToInt(cfg.getAbsThresholdChMin().get(AXIS_Z)));  // min_ch_Z: 15

    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  /**
   * Multiplies by 100 and truncates toward zero, so 1.239 gives 123 and -1.239 gives -123.
   */
  public final int scaleToInt(float floatValue) {
    return (int) (floatValue * 100.f);
  }

  @Override
  public String toString() {
    // Reports the stored config instead of using the base amType prefix.
    return "InInc360SetAlarmChMessage{" +
        "alarmConfig=" + alarmConfig +
        '}';
  }
}
