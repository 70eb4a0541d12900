/*
 * Builds a request for one configuration block. The chosen ConfigType is looked up in configIds,
 * and its numeric id is placed in the 8-bit field at bit offset 8 of a GetConfigMessage payload.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.GetConfigMessage;

import java.util.EnumMap;

public class ConfigMessage extends TypedMessage<GetConfigMessage> {
    /**
     * Maps every ConfigType constant to a distinct wire id. Some ids match the type codes of other
     * messages; for example, VW_THRESHOLD maps to 150, the code VwThresholdMessage writes. A
     * constant without an entry, or a null ct, makes the constructor throw NullPointerException.
     */
    public static final EnumMap<ConfigType, Integer> configIds = new EnumMap<ConfigType, Integer>(ConfigType.class) {{
        put(ConfigType.LORA_GENERAL, 132);
        put(ConfigType.LORA_CHANNEL_GROUP_0, 133);
        put(ConfigType.LORA_DOWN_CHANNELS, 142);
        put(ConfigType.LORA_SLOT_TIME, 144);
        put(ConfigType.SAMPLING_RATE, 130);
        put(ConfigType.INC_CALIBRATION, 146);
        put(ConfigType.LORA_NET_ID, 141);
        put(ConfigType.LORA_JOIN, 148);
        put(ConfigType.INC360_CH_CONFIG, 154);
        put(ConfigType.INC360_CALIBRATION, 152);
        put(ConfigType.INC360_ALARM_CH_CONFIG, 155);
        put(ConfigType.VW_CH_CONFIG, 128);
        put(ConfigType.VW_THRESHOLD, 150);
        put(ConfigType.LASERTIL90_CH_CONFIG, 153);
        put(ConfigType.ANALOG_CONFIG, 143);
        put(ConfigType.PICO_CONFIG, 147);
        put(ConfigType.DIG_CONFIG, 145);
        put(ConfigType.DIG_GENERIC_MODBUS_INSTRUCTIONS, 151);
        put(ConfigType.DIG_CUSTOM_COMMAND, 7);
        put(ConfigType.DIG_POWER_SUPPLY_THRESHOLD, 149);
        put(ConfigType.DYNAMIC_CONFIG, 158);
    }};

    public ConfigMessage(ConfigType ct) {
        super(new GetConfigMessage());
        // For example, ct = LORA_NET_ID gives 141, which is set into 8 bits at offset 8.
        payload.setBits(8, 8, configIds.get(ct).shortValue());
    }

    /**
     * Configuration blocks that can be requested; each one needs an entry in configIds.
     */
    public enum ConfigType {
        LORA_GENERAL,
        LORA_CHANNEL_GROUP_0,
        LORA_DOWN_CHANNELS,
        LORA_SLOT_TIME,
        LORA_NET_ID,
        SAMPLING_RATE,
        INC_CALIBRATION,
        LORA_JOIN,
        INC360_CH_CONFIG,
        INC360_CALIBRATION,
        INC360_ALARM_CH_CONFIG,
        LASERTIL90_CH_CONFIG,
        VW_CH_CONFIG,
        VW_THRESHOLD,
        ANALOG_CONFIG,
        PICO_CONFIG,
        DYNAMIC_CONFIG,
        DIG_CONFIG,
        DIG_GENERIC_MODBUS_INSTRUCTIONS,
        DIG_CUSTOM_COMMAND,
        DIG_POWER_SUPPLY_THRESHOLD
    }
}
