/*
 * Static table from each node type to its model codes and their product code texts, registered
 * onto the NodeType values when the class loads. Static initializers run in textual order, so the
 * static block runs after the table field is filled. Moved above the field, that block would call
 * forEach on null. registerCodes walks every type and code pair and calls setModelName once for
 * each, so calling it again repeats the same registrations.
 */
package app.nodes.codes;

import com.brivano.ls.lib.nodes.NodeType;

import java.util.HashMap;
import java.util.Map;

public class NodeProductCodes {
    /**
     * Double-brace initialization: each map is an anonymous HashMap subclass filled by its own
     * instance initializer. The outer map is public and mutable, so entries added later are
     * registered only if registerCodes runs again.
     */
    public static final Map<NodeType, Map<Integer, String>> codesByType = new HashMap<NodeType, Map<Integer, String>>() {{
        put(NodeType.LS_G6_VW, new HashMap<Integer, String>() {{
            put(2, "52616015");
            put(50, "52616001");
            put(51, "52616015");
            put(52, "52616001");
            put(53, "52616015");
            put(54, "52616001");
            put(55, "52616015");
            put(56, "52616001");
            put(57, "52616015");
            put(58, "52616001");
            put(59, "52616015");
            put(82, "LS-G6-VW-R");
        }});

        put(NodeType.LS_G6_INC15, new HashMap<Integer, String>() {{
            put(73, "57803150");
            put(74, "57803150");
        }});

        put(NodeType.LS_G6_LASER, new HashMap<Integer, String>() {{
            put(76, "58824000");
        }});

        put(NodeType.LS_G6_INC360, new HashMap<Integer, String>() {{
            put(77, "57803170");
            put(78, "57803180");
        }});

        put(NodeType.LS_G6_LASER_TIL90, new HashMap<Integer, String>() {{
            put(79, "58824030");
        }});

        put(NodeType.LS_G6_INC360_ALARM, new HashMap<Integer, String>() {{
            put(80, "LS-G6-TIL90-XE");
            put(81, "LS-G6-TIL90-IE");
        }});

        put(NodeType.LS_G6_ANALOG4, new HashMap<Integer, String>() {{
            put(70, "57804800");
            put(71, "57804800");
            put(72, "57804800");
        }});

        put(NodeType.LS_G6_DIG, new HashMap<Integer, String>() {{
            put(3, "57801700");
            put(60, "57801700");
            put(61, "57801700");
            put(62, "57801700");
            put(63, "57801700");
            put(64, "57801700");
            put(65, "57801700");
        }});

        put(NodeType.LS_G6_PICO, new HashMap<Integer, String>() {{
            put(75, "57804810");
        }});
    }};

    static {
        registerCodes();
    }

    public static void registerCodes() {
        codesByType.forEach((key, value) -> {
            // For example, type LS_G6_PICO with code 75 leads to one setModelName call with 75 and
            // that code's text on that type. HashMap iteration leaves the call order unspecified.
            value.forEach((code, srn) -> key.setModelName(code, srn));
        });
    }
}
