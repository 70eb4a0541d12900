/*
 * Static lookup from node type to the bundled firmware for that type, built once when the class is
 * initialised.
 */
package app.firmware.upload;

import com.brivano.ls.lib.nodes.NodeType;

import java.util.EnumMap;

public class FirmwareRegistry {
    /**
     * Each Firmware constructor checks for its resource, so a missing bin file throws during class
     * initialisation and every later use of the class fails.
     */
    public static final EnumMap<NodeType, Firmware> firmwares = new EnumMap<NodeType, Firmware>(NodeType.class) {{
        put(NodeType.LS_G6_VW,
                new Firmware(NodeType.LS_G6_VW, "LSG_VW_v2_69.bin", 2, 69)
        );
        put(NodeType.LS_G6_INC15,
                new Firmware(NodeType.LS_G6_INC15, "LSG_TILT_v2_43.bin", 2, 43)
        );
        put(NodeType.LS_G6_INC360,
                new Firmware(NodeType.LS_G6_INC360, "LSG_TIL90_v2_81.bin", 2, 81)
        );
        put(NodeType.LS_G6_INC360_ALARM,
                new Firmware(NodeType.LS_G6_INC360_ALARM, "LSG_TIL90E_v2_67.bin", 2, 67)
        );
        put(NodeType.LS_G6_LASER_TIL90,
                new Firmware(NodeType.LS_G6_LASER_TIL90, "LSG_LASTIL90_v2_77.bin", 2, 77)
        );
        put(NodeType.LS_G6_LASER,
                new Firmware(NodeType.LS_G6_LASER, "LSG_LASER_v2_53.bin", 2, 53)
        );
        put(NodeType.LS_G6_ANALOG4,
                new Firmware(NodeType.LS_G6_ANALOG4, "LSG_VOLT_v2_73.bin", 2, 73)
        );
        put(NodeType.LS_G6_PICO,
                new Firmware(NodeType.LS_G6_PICO, "LSG_PNODE_v2_83.bin", 2, 83)
        );
        put(NodeType.LS_G6_DIG,
                new Firmware(NodeType.LS_G6_DIG, "LSG_GSI_v2_79.bin", 2, 79)
        );
        // 01 is an octal literal equal to 1, so this version prints as 3.1.
        put(NodeType.LSG7ACL_BILH_VIB,
                new Firmware(NodeType.LSG7ACL_BILH_VIB, "LSG_DYN_v3_01.bin", 3, 01)
        );
    }};

    /**
     * Returns null for node types with no entry.
     */
    public static Firmware getFirmware(NodeType nodeType) {
        return firmwares.get(nodeType);
    }
}
