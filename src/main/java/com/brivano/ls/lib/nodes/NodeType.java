/*
 * Describes each supported sensor family: the model codes it answers to and their names, the board
 * name, the lowest supported firmware, a factory that builds its node object, how it is powered,
 * and its generation. Lookups by board name or model code scan the constants in declaration order
 * and return the first match. Unknown keys raise library exceptions instead of returning null.
 * Each constant owns one mutable map for the life of the JVM, so setModelName changes the names
 * that every caller sees afterwards.
 */
package com.brivano.ls.lib.nodes;

import com.brivano.ls.lib.exceptions.LsNotImplemented;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.exceptions.LsUnknownNode;
import com.brivano.ls.lib.nodes.analog.AnalogNode;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dynamic.DynamicNode;
import com.brivano.ls.lib.nodes.inc15.Inc15Node;
import com.brivano.ls.lib.nodes.inc360.Inc360Node;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode;
import com.brivano.ls.lib.nodes.laser.LaserNode;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node;
import com.brivano.ls.lib.nodes.pnode.PicoNode;
import com.brivano.ls.lib.nodes.vw.VWNode;

import app.firmware.upload.FirmwareVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Types of nodes (sensors) supported by this library
 */
public enum NodeType {

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass whose keys are model codes
     * and whose values are model names. A name may repeat under two codes: 2 and 51 both map to
     * LS-G6-VW-5-SA.
     */
    LS_G6_VW(new HashMap<Integer, String>() {{
        put(2, "LS-G6-VW-5-SA");
        put(50, "LS-G6-VW-1-SA");
        put(51, "LS-G6-VW-5-SA");
        put(52, "LS-G6-VW-1-FCC");
        put(53, "LS-G6-VW-5-FCC");
        put(54, "LS-G6-VW-1-EU");
        put(55, "LS-G6-VW-5-EU");
        put(56, "LS-G6-VW-1-GPRS");
        put(57, "LS-G6-VW-5-GPRS");
        put(58, "LS-G6-VW-1-3GUSA");
        put(59, "LS-G6-VW-5-3GUSA");
        put(82, "LS-G6-VW-RCR");
    }}, "LS-BRD-5VW", new FirmwareVersion(2, 69, null), VWNode::new, UsbPoweredInfo.USB_POWERED_WITH_SWITCH, NodeGeneration.G6),

    LS_G6_DIG(new HashMap<Integer, String>() {{
        put(3, "LS-GSI-ST1-1");
        put(60, "LS-G6-DIG-1-SA");
        put(61, "LS-G6-DIG-2-SA");
        put(62, "LS-G6-DIG-1-FCC");
        put(63, "LS-G6-DIG-2-FCC");
        put(64, "LS-G6-DIG-1-EU");
        put(65, "LS-G6-DIG-2-EU");
    }}, "LS-BRD-485", new FirmwareVersion(2, 79, null), DigNode::new, UsbPoweredInfo.USB_POWERED_WITH_SWITCH, NodeGeneration.G6),

    /**
     * Codes 73 and 74 carry the same name, so hasModelName cannot tell them apart and only the
     * code identifies the unit.
     */
    LS_G6_INC15(new HashMap<Integer, String>() {{
        put(73, "LS-G6-INC15");
        put(74, "LS-G6-INC15");
    }}, "LS-BRD-TILT15", new FirmwareVersion(2, 43, null), Inc15Node::new, UsbPoweredInfo.USB_POWERED_WITH_SWITCH, NodeGeneration.G6),

    LS_G6_LASER(new HashMap<Integer, String>() {
        {
            put(76, "LS-G6-LASER");
        }
    }, "LS-BRD-LASER", new FirmwareVersion(2, 53, null), LaserNode::new, UsbPoweredInfo.USB_POWERED_NO_SWITCH, NodeGeneration.G6),

    /**
     * LS_G6_INC360_ALARM below uses the same board name, LS-BRD-TILT360. Because this constant is
     * declared first, fromBoardName always resolves that name to LS_G6_INC360.
     */
    LS_G6_INC360(new HashMap<Integer, String>() {{
        put(77, "LS-G6-TIL90-X");
        put(78, "LS-G6-TIL90-I");
    }}, "LS-BRD-TILT360", new FirmwareVersion(2, 63, null), Inc360Node::new, UsbPoweredInfo.BATTERY_POWERED, NodeGeneration.G6),

    LS_G6_LASER_TIL90(new HashMap<Integer, String>() {{
        put(79, "LS-G6-LAS-TIL90");
    }}, "LS-BRD-LASER360", new FirmwareVersion(2, 61, null), LaserTil90Node::new, UsbPoweredInfo.USB_POWERED_NO_SWITCH, NodeGeneration.G6),

    LS_G6_INC360_ALARM(new HashMap<Integer, String>() {{
        put(80, "LS-G6-TIL90-XE");
        put(81, "LS-G6-TIL90-IE");
    }}, "LS-BRD-TILT360", new FirmwareVersion(2, 67, null), Inc360AlarmNode::new, UsbPoweredInfo.BATTERY_POWERED, NodeGeneration.G6),

    LS_G6_ANALOG4(new HashMap<Integer, String>() {{
        put(70, "LS-G6-VOLT-4-SA");
        put(71, "LS-G6-VOLT-4-EU");
        put(72, "LS-G6-VOLT-4-FCC");
    }}, "LS-BRD-4VLT", new FirmwareVersion(2, 45, null), AnalogNode::new, UsbPoweredInfo.USB_POWERED_WITH_SWITCH, NodeGeneration.G6),

    LS_G6_PICO(new HashMap<Integer, String>() {{
        put(75, "LS-G6-PICO");
    }}, "LS-BRD-PNODE", new FirmwareVersion(2, 75, null), PicoNode::new, UsbPoweredInfo.BATTERY_POWERED, NodeGeneration.G6),

    /**
     * This is the only G7 type and the only one whose minimum firmware starts at major version 3.
     * It is built through DynamicNode.
     */
    LSG7ACL_BILH_VIB(new HashMap<Integer, String>() {{
        put(86, "LSG7ACL-BILH-VIB");
    }}, "nucleo-u575zi-q", new FirmwareVersion(3, 1, null), DynamicNode::new, UsbPoweredInfo.USB_POWERED_NO_SWITCH,  NodeGeneration.G7);

    private final Map<Integer, String> models;
    private final String boardName;
    private final FirmwareVersion minFwVersion;
    private final NodeBuilder nodeBuilder;
    private final UsbPoweredInfo usbPoweredInfo;
    private final NodeGeneration nodeGeneration;

    /**
     * Each constant's constructor reference, such as VWNode::new, fits this shape because it takes
     * an (int nodeId, long serialNumber) pair. getNodeBuilder lets callers create the right node
     * class once the type is known.
     */
    public interface NodeBuilder {
        NodeGenerics<?> create(final int nodeId, final long serialNumber);
    }

    NodeType(Map<Integer, String> models, String boardName, FirmwareVersion minFwVersion, NodeBuilder nodeBuilder,
             UsbPoweredInfo usbPoweredInfo, NodeGeneration nodeGeneration) {
        this.models = models;
        this.boardName = boardName;
        this.minFwVersion = minFwVersion;
        this.nodeBuilder = nodeBuilder;
        this.usbPoweredInfo = usbPoweredInfo;
        this.nodeGeneration = nodeGeneration;
    }

    /**
     * Compares this board name against the argument, so a null argument matches nothing and ends
     * in LsNotImplemented rather than a NullPointerException.
     */
    public static NodeType fromBoardName(final String boardName) {
        for (final NodeType type : NodeType.values()) {
            if (type.boardName.equals(boardName)) {
                return type;
            }
        }
        throw new LsNotImplemented("Node with board name " + boardName + " not found");
    }

    /**
     * No model code appears under two constants, so the result does not depend on scan order
     * today. Adding a duplicate code would make the earlier-declared type win.
     */
    public static NodeType fromModelCode(final int modelCode) {
        for (final NodeType type : NodeType.values()) {
            if (type.models.containsKey(modelCode)) {
                return type;
            }
        }
        throw new LsUnknownNode(modelCode);
    }

    public boolean hasModelName(String modelName) {
        return models.containsValue(modelName);
    }

    /**
     * Minimum firmware version supported by the library
     */
    public FirmwareVersion getMinFwVersion() {
        return minFwVersion;
    }

    public NodeBuilder getNodeBuilder() {
        return nodeBuilder;
    }

    public NodeGeneration getNodeGeneration() {
        return nodeGeneration;
    }

    /**
     * get model name based on model code
     *
     * @param modelCode model code
     * @return model name
     * @throws LsUnknownNode if model code unknown
     */
    public String getModelName(final int modelCode) {
        // Checking containsKey first makes an unknown code throw LsUnknownNode instead of
        // returning null from get.
        if (!models.containsKey(modelCode)) {
            throw new LsUnknownNode(modelCode);
        }
        return models.get(modelCode);
    }

    public List<Integer> getModelCodes() {
        // Returns a fresh list, so callers can edit it without touching the map. Its order follows
        // the HashMap and is not defined.
        return new ArrayList<>(models.keySet());
    }

    public UsbPoweredInfo getUsbPoweredInfo() {
        return usbPoweredInfo;
    }

    /**
     * Update the model name for the given prCode
     * @param prCode prodCode key
     * @param modelName new Model Name
     */
    public void setModelName(final int prCode, final String modelName) {
        // Only codes already in the map can be renamed, so this cannot add a model code. The new
        // name replaces the one in the constant's shared map for all later lookups.
        if (models.containsKey(prCode)) {
            models.put(prCode, modelName);
        } else {
            throw new LsRuntimeException("Invalid PrCode");
        }
    }

    public enum UsbPoweredInfo {USB_POWERED_NO_SWITCH, USB_POWERED_WITH_SWITCH, BATTERY_POWERED}

    public enum NodeGeneration {G6, G7}
}
