/*
 * Looks up a join state by its 3-bit code, using a static map filled once at class load.
 */
package app.dig.message;

import java.util.HashMap;
import java.util.Map;

public class JoinStatusMap {

    public static final Map<Integer, LoraSessionMessage.JoinState> JOIN_STATES = new HashMap<>();

    static {
        // Only codes 0, 1, 2 and 7 are mapped; codes 3 to 6 have no entry, so get returns null for
        // them.
        JOIN_STATES.put(0b000, LoraSessionMessage.JoinState.LORA_JOIN_INVALID);
        JOIN_STATES.put(0b001, LoraSessionMessage.JoinState.LORA_JOIN_CONNECTING);
        JOIN_STATES.put(0b010, LoraSessionMessage.JoinState.LORA_JOIN_RECEIVED);
        JOIN_STATES.put(0b111, LoraSessionMessage.JoinState.LORA_JOIN_ACTIVATED);
    }
}
