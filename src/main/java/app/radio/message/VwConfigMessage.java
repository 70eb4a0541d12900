/*
 * Builds the type-128 VW configuration: 24 reserved bits, an 8-bit bitmap of enabled channels, one
 * 8-bit sweep code per ChannelId, then three 16-bit custom sweep values. Missing entries in cfg
 * fall back to defaults: channel off, defaultSweep, 300 Hz start, 1000 Hz end and 100 ms duration.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.vw.VWConfig;
import com.brivano.ls.lib.nodes.vw.VWNode;

import java.io.IOException;

public class VwConfigMessage extends BaseMessage {

  public static final VWNode.Sweep defaultSweep = VWNode.Sweep.SWEEP_C;

  public final VWConfig vwConfig;

  public VwConfigMessage(VWConfig cfg) {
    // 128 is also the VW_CH_CONFIG id in ConfigMessage.
    super(128);
    vwConfig = cfg;
    try {
      writer.writeInt(true, 24, 0); // reserved: 24

      //Bitmap 1
      int vwchonbm = 0;
      final VWNode.ChannelId[] values = VWNode.ChannelId.values();
      // Only the first five ChannelId constants can set bits, so the enum needs at least five
      // constants.
      for (int i = 0; i < 5; i++) {
        final VWNode.ChannelId value = values[i];
        if (org.apache.commons.lang3.ObjectUtils.defaultIfNull(cfg.getEnabledChannelsMap().get(value), false)) {
          // The bit position is the constant's ordinal; with the first and third channels enabled,
          // the bitmap is 101, which is 5.
          vwchonbm |= 1 << value.ordinal();
        }
      }

      writer.writeInt(true, 8, vwchonbm);

      //Sweep types
      for (final VWNode.ChannelId value : VWNode.ChannelId.values()) {
        // Unlike the bitmap loop, this one covers every ChannelId constant, so each constant adds
        // one byte.
        VWNode.Sweep sweep = org.apache.commons.lang3.ObjectUtils.defaultIfNull(cfg.getSweepMap().get(value), defaultSweep);
        writer.writeInt(true, 8, sweep.getCode());
      }

      //Sweep type custom frequency start (in Hz)
      writer.writeInt(true, 16, org.apache.commons.lang3.ObjectUtils.defaultIfNull(cfg.getSweepCustomStartFreqHz(), 300));

      //Sweep type custom frequency end (in Hz)
      writer.writeInt(true, 16, org.apache.commons.lang3.ObjectUtils.defaultIfNull(cfg.getSweepCustomEndFreqHz(), 1000));

      //Sweep type custom duration (in ms)
      writer.writeInt(true, 16, org.apache.commons.lang3.ObjectUtils.defaultIfNull(cfg.getSweepCustomDurationMs(), 100));

    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }

  }

  @Override
  public String toString() {
    return "InVWCfgMessage{" +
        "vwConfig=" + vwConfig +
        '}';
  }
}
