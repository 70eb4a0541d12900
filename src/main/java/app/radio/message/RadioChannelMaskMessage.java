package app.radio.message;

import com.brivano.ls.lib.config.radios.RadioConfig;

import g.i.b.a.h.r1.messages.LoraCh0CfgMessage;

/**
 * Writes the channel mask for the Lora physical Radio channel Group 0
 */
public class RadioChannelMaskMessage extends TypedMessage<LoraCh0CfgMessage> {

  public RadioChannelMaskMessage(RadioConfig config) {
    super(new LoraCh0CfgMessage());
    long[] radioMasks = config.getChannelGroup();

    payload.setBits(12, 4, 0);

    payload.setBits(8, 4, 0);
    short dynamicDiv = 0;
    // Reads indices 0 to 7, so fewer than eight masks throws. Mask 0 ends in the top bit: nonzero
    // masks 0 and 7 give 0b10000001 = 129.
    for (int i = 0; i < 8; i++) {
      dynamicDiv = (short) (dynamicDiv << 1);
      if (radioMasks[i] != 0) {
        dynamicDiv = (short) (dynamicDiv + 1);
      }
    }
    payload.setBits(16, 8, dynamicDiv);
    // one 32-bit mask per channel, at most 8
    for (int i = 0; i < radioMasks.length; i++) {
      // More than eight masks throws after the first eight are set, so the array must hold exactly
      // eight.
      if (i >= 8) {
        throw new ArrayIndexOutOfBoundsException();
      }
      // Mask i starts at offset 24 + 32*i, so mask 7 starts at 248.
      payload.setBits(i * 32 + 24, 32, radioMasks[i]);
    }

  }


}
