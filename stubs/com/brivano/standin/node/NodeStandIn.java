// Stands in for a real Loadsensing sensor node, the device on the USB cable (this machine has none).
// It takes the bytes the app writes to the node, cuts them into DLE-framed requests
// (DLE STX, payload with DLE doubled, DLE ETX), and answers with framed protocol-V2 replies
// encoded from its own state: model, node id, serial, firmware, clock, uptime, the configs it was
// sent, and readings it computes. One node model at a time, chosen by the system property
// loadsensing.node.type (a NodeType name, default LS_G6_VW). Plain Java, no Android and no app
// classes: it knows the app only through the bytes on the wire.
package com.brivano.standin.node;

import com.github.jinahya.bit.io.DefaultBitOutput;
import com.github.jinahya.bit.io.StreamByteOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class NodeStandIn {

    public static final String TYPE_PROPERTY = "loadsensing.node.type";
    public static final String ID_PROPERTY = "loadsensing.node.id";
    public static final String SERIAL_PROPERTY = "loadsensing.node.serial";
    public static final String FIRMWARE_PROPERTY = "loadsensing.node.firmware";
    /** LoRa network id (decimal) the node has been set up with; unset, it has none (0), as from the factory. */
    public static final String NETWORK_PROPERTY = "loadsensing.node.network";
    /** "true": the node's firmware is corrupted, it sits in its bootloader and answers no request. */
    public static final String CORRUPT_PROPERTY = "loadsensing.node.corrupt";

    /** Response code telling the node has sent all the packets of a LoRa coverage test. */
    public static final int END_OF_LORA_COV_TEST = 0x81;
    /** Packets a coverage test sends on each spreading factor, SF7 first, and how long sending them takes. */
    public static final int[] COVERAGE_PACKETS = {10, 10, 10, 5, 5, 5};
    public static final long COVERAGE_TEST_MILLIS = 2000;

    /** Password the SetNodeIdV2 request carries. */
    public static final long SET_NODE_ID_TOKEN = 3127186170L;

    /** Response codes of the plain response (amType 0). */
    public static final int OK = 0x00, INVALID_INPUT_PARAM = 0x02, CONFIG_NOT_PRESENT = 0x04,
            UNKNOWN_CMD = 0x05, UNSUPPORTED_CMD = 0x06, END_OF_RECOVER_DATA = 0x80;

    /**
     * The node models (names as the app's NodeType): the product code the node reports, its board,
     * its firmware (the newest the app ships for it, so no update is offered) and its channels.
     */
    public enum Model {
        LS_G6_VW(55, "LS-BRD-5VW", 2, 69, 5),
        LS_G6_DIG(61, "LS-BRD-485", 2, 79, 1),
        LS_G6_INC15(73, "LS-BRD-TILT15", 2, 43, 1),
        LS_G6_LASER(76, "LS-BRD-LASER", 2, 53, 1),
        LS_G6_INC360(77, "LS-BRD-TILT360", 2, 81, 1),
        LS_G6_LASER_TIL90(79, "LS-BRD-LASER360", 2, 77, 1),
        LS_G6_INC360_ALARM(80, "LS-BRD-TILT360", 2, 67, 1),
        LS_G6_ANALOG4(70, "LS-BRD-4VLT", 2, 73, 4),
        LS_G6_PICO(75, "LS-BRD-PNODE", 2, 83, 1),
        LSG7ACL_BILH_VIB(86, "nucleo-u575zi-q", 3, 1, 1);

        public final int prCode;
        public final String boardName;
        public final int fwMajor;
        public final int fwMinor;
        public final int channels;

        Model(int prCode, String boardName, int fwMajor, int fwMinor, int channels) {
            this.prCode = prCode;
            this.boardName = boardName;
            this.fwMajor = fwMajor;
            this.fwMinor = fwMinor;
            this.channels = channels;
        }
    }

    /** A reply waiting for the moment the node sends it. */
    private static final class Pending {
        final long dueMillis;
        final byte[] bytes;
        /** Builds the payload when it is due (a reply telling the node's state then), or null. */
        Supplier<byte[]> later;

        Pending(long dueMillis, byte[] bytes) {
            this.dueMillis = dueMillis;
            this.bytes = bytes;
        }
    }

    public final Model model;
    public int nodeId;
    /** The product code the node reports: its model's, unless set otherwise. */
    public int prCode;
    public long serial;
    public int fwMajor;
    public int fwMinor;
    /** Build time of the firmware image, epoch seconds. */
    public long fwBuildTime = 1700000000L;
    /** Milliseconds between a request's last byte and the node's first reply byte. */
    public long replyDelayMillis;
    /** Whether the node runs on the USB cable's power rather than its batteries. */
    public boolean usbPowered;
    /** Until when the laser beam stays on for aiming (laser models), epoch milliseconds. */
    public long pointingUntilMillis;

    /** Configs by id, each as the bits after the type byte of the request that wrote it. */
    public final Map<Integer, byte[]> configs = new HashMap<>();
    /** Tokens of the coverage tests the app asked for, in order. */
    public final List<Long> coverageTokens = new ArrayList<>();
    /** Every request payload received (type byte first), in order. */
    public final List<byte[]> requests = new ArrayList<>();
    /** The node's bootloader: runs after a reset, takes new firmware. */
    public final NodeBootloader bootloader = new NodeBootloader(this);
    /** A DIG node's sensors on its RS-485 bus: the other sensor types' readings, the custom command. */
    public final NodeDigBus digBus = new NodeDigBus(this);

    private long bootMillis;
    private long clockOffsetMillis;
    private long clockSetMillis;
    private int seqNbr;
    private final List<Pending> outbox = new ArrayList<>();

    // Deframer state, kept across chunks.
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private boolean inFrame;
    private boolean afterDle;

    public NodeStandIn(Model model, int nodeId, long serial, long replyDelayMillis) {
        this.model = model;
        this.prCode = model.prCode;
        this.nodeId = nodeId & 0xFFFFF;
        this.serial = serial;
        this.fwMajor = model.fwMajor;
        this.fwMinor = model.fwMinor;
        this.replyDelayMillis = replyDelayMillis;
        this.bootMillis = now();
        this.clockSetMillis = bootMillis;
        factoryDefaults();
    }

    /** The node the system properties describe (type, id, serial, firmware "major.minor", network id). */
    public static NodeStandIn fromSettings(long replyDelayMillis) {
        Model model = Model.valueOf(System.getProperty(TYPE_PROPERTY, Model.LS_G6_VW.name()));
        int nodeId = Integer.parseInt(System.getProperty(ID_PROPERTY, "41234"));
        long serial = Long.parseLong(System.getProperty(SERIAL_PROPERTY, String.valueOf(nodeId)));
        NodeStandIn node = new NodeStandIn(model, nodeId, serial, replyDelayMillis);
        String firmware = System.getProperty(FIRMWARE_PROPERTY);
        if (firmware != null) {
            String[] parts = firmware.split("\\.");
            node.fwMajor = Integer.parseInt(parts[0]);
            node.fwMinor = Integer.parseInt(parts[1]);
        }
        node.setNetworkId(Long.parseLong(System.getProperty(NETWORK_PROPERTY, "0")));
        if (Boolean.getBoolean(CORRUPT_PROPERTY)) {
            node.bootloader.noApplication = true;
            node.bootloader.start();
        }
        return node;
    }

    // ---------------------------------------------------------------- byte stream

    /**
     * Takes bytes the app wrote (any chunking: a frame may be split over calls or several frames
     * may share one) and returns the reply bytes that are due now; later replies come from poll().
     */
    public synchronized byte[] receive(byte[] chunk) {
        if (bootloader.running) {
            bootloader.receive(chunk);
            return poll();
        }
        for (byte b : chunk) {
            deframe(b);
        }
        return poll();
    }

    /** Reply bytes whose time has come, in order; empty when none. */
    public synchronized byte[] poll() {
        bootloader.tick();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long now = now();
        for (Iterator<Pending> it = outbox.iterator(); it.hasNext(); ) {
            Pending pending = it.next();
            if (pending.dueMillis > now) {
                break;
            }
            byte[] bytes = pending.later != null ? frameOf(pending.later.get()) : pending.bytes;
            out.write(bytes, 0, bytes.length);
            it.remove();
        }
        return out.toByteArray();
    }

    private void deframe(byte b) {
        int v = b & 0xFF;
        if (!inFrame) {
            // Looking for DLE STX.
            if (afterDle && v == 0x02) {
                inFrame = true;
                frame.reset();
                afterDle = false;
            } else {
                afterDle = v == 0x10;
            }
            return;
        }
        if (afterDle) {
            afterDle = false;
            if (v == 0x10) {
                frame.write(0x10);
            } else if (v == 0x03) {
                inFrame = false;
                handle(frame.toByteArray());
            } else if (v == 0x02) {
                frame.reset(); // a new frame starts inside a broken one
            } else {
                inFrame = false; // framing error: drop the frame
            }
        } else if (v == 0x10) {
            afterDle = true;
        } else {
            frame.write(v);
        }
    }

    private static byte[] frameOf(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x10);
        out.write(0x02);
        for (byte b : payload) {
            if (b == 0x10) {
                out.write(0x10);
            }
            out.write(b);
        }
        out.write(0x10);
        out.write(0x03);
        return out.toByteArray();
    }

    /** Bytes the bootloader prints, as they are (no frame). */
    void sendRaw(long extraDelayMillis, byte[] bytes) {
        outbox.add(new Pending(now() + replyDelayMillis + extraDelayMillis, bytes));
        outbox.sort((a, b) -> Long.compare(a.dueMillis, b.dueMillis));
    }

    // ---------------------------------------------------------------- requests

    private void handle(byte[] request) {
        if (request.length == 0) {
            return;
        }
        requests.add(request);
        Bits in = new Bits(request);
        int type = in.get(0, 8);
        switch (type) {
            case 67: // GetNodeInfoExtended
                send(0, info());
                break;
            case 1: // GetHealth
                send(0, health());
                break;
            case 5: // SetTime: 32-bit epoch seconds; the node restarts on its new clock and, up again, says hello
                setClock(in.getLong(8, 32));
                sendWhenDue(1500, () -> {
                    reboot();
                    return health();
                });
                break;
            case 0: // GetConfig: config id at bits 8..15
                send(0, config(in.get(8, 8)));
                break;
            case 9: // Reboot: the node restarts into its bootloader, then its application says hello with a health message
                reboot();
                bootloader.start();
                break;
            case 8: // FactoryReset: acknowledge, forget the configs, restart
                send(0, response(OK));
                factoryDefaults();
                reboot();
                send(2000, health());
                break;
            case 7: // SetNodeId: 32-bit password, 16-bit node id
                nodeId = in.get(40, 16);
                send(0, health());
                break;
            case 20: // SetNodeIdV2: 32-bit token, 8 reserved bits, 32-bit node id (the node holds 20 bits)
                if (in.getLong(8, 32) != SET_NODE_ID_TOKEN || in.getLong(48, 32) > 0xFFFFF) {
                    send(0, response(INVALID_INPUT_PARAM));
                } else {
                    nodeId = (int) (in.getLong(48, 32) & 0xFFFFF);
                    send(0, health());
                }
                break;
            case 15: // GetLoraSession
                send(0, loraSession());
                break;
            case 17: // link check: the network answers with what the gateway in range heard
                send(0, linkCheck());
                break;
            case 4: // IntervalData
                send(0, intervalData());
                break;
            case 2: // SampleNow: the reading frames of this moment, one after the other
                List<byte[]> frames = readingFramesAt(clockSeconds());
                if (frames.isEmpty()) {
                    send(0, response(UNSUPPORTED_CMD));
                }
                for (byte[] frame : frames) {
                    send(0, frame);
                }
                break;
            case 11: // RawSampleNow: a VW node sweeps its wires and tells each one's magnitude
                send(0, model == Model.LS_G6_VW ? vwMagnitudes(clockSeconds()) : response(UNSUPPORTED_CMD));
                break;
            case 3: // GetRecoverData: 8-bit data type, 32-bit start, 32-bit end
                recoverData(in.getLong(16, 32), in.getLong(48, 32));
                break;
            case 10: // LoraCovTest: 32-bit token
                coverageTokens.add(in.getLong(8, 32));
                send(0, response(OK));
                // the coverage packets go out over the air, then the node tells the test is over
                send(COVERAGE_TEST_MILLIS, response(END_OF_LORA_COV_TEST));
                break;
            case 21: // LoraCert
                send(0, response(OK));
                break;
            case 16: // custom command to a DIG node's sensors: 8-bit sensor type, 8-bit sub-command
                send(0, model == Model.LS_G6_DIG ? digBus.customCommand(in.get(8, 8), in.get(16, 8)) : response(UNSUPPORTED_CMD));
                break;
            case 80: // laser pointing: 8 reserved bits, 16-bit seconds the beam stays on for aiming
                if (model == Model.LS_G6_LASER || model == Model.LS_G6_LASER_TIL90) {
                    pointingUntilMillis = now() + 1000L * in.get(16, 16);
                    send(0, response(OK));
                } else {
                    send(0, response(UNSUPPORTED_CMD));
                }
                break;
            default:
                if (type >= 128) { // a config write
                    byte[] config = new byte[request.length - 1];
                    System.arraycopy(request, 1, config, 0, config.length);
                    configs.put(type, config);
                    send(0, response(OK));
                } else {
                    send(0, response(UNKNOWN_CMD));
                }
        }
    }

    private void send(long extraDelayMillis, byte[] payload) {
        outbox.add(new Pending(now() + replyDelayMillis + extraDelayMillis, frameOf(payload)));
        outbox.sort((a, b) -> Long.compare(a.dueMillis, b.dueMillis));
    }

    /** Sends the payload built when it is due, so it tells the node's state at that moment. */
    private void sendWhenDue(long extraDelayMillis, Supplier<byte[]> payload) {
        Pending pending = new Pending(now() + replyDelayMillis + extraDelayMillis, null);
        pending.later = payload;
        outbox.add(pending);
        outbox.sort((a, b) -> Long.compare(a.dueMillis, b.dueMillis));
    }

    // ---------------------------------------------------------------- node state

    private static long now() {
        return System.currentTimeMillis();
    }

    /** The node's clock, epoch seconds. */
    public long clockSeconds() {
        return (now() + clockOffsetMillis) / 1000;
    }

    public void setClock(long epochSeconds) {
        clockOffsetMillis = epochSeconds * 1000 - now();
        clockSetMillis = now();
    }

    /** Seconds since the last (re)boot. */
    public long uptimeSeconds() {
        return (now() - bootMillis) / 1000;
    }

    public void reboot() {
        bootMillis = now();
    }

    /** The application has started (after the bootloader): it says hello with a health message. */
    void started() {
        reboot();
        send(0, health());
    }

    /** Sampling period in seconds, from config 130. */
    public int samplingPeriod() {
        return new Bits(configs.get(130)).get(0, 24);
    }

    /** Spreading factor of the radio config, from config 132. */
    public int spreadingFactor() {
        return new Bits(configs.get(132)).get(12, 4);
    }

    /** Sets the MAC version (0: EU868, edge; 1: EU868 WAN, cloud) and the on/off switch of the radio config 132. */
    public void setRadio(int macVersion, boolean enabled) {
        byte[] radio = configs.get(132);
        radio[0] = (byte) ((radio[0] & 0xF0) | macVersion);
        radio[1] = (byte) (enabled ? radio[1] | 0x40 : radio[1] & ~0x40);
    }

    /** LoRa network id the node was given with its network keys, from config 141. */
    public long networkId() {
        return new Bits(configs.get(141)).getLong(256, 32);
    }

    /** Ambient temperature the node sees, degrees Celsius: a daily cycle around 21. */
    public double temperatureAt(long epochSeconds) {
        double dayFraction = ((epochSeconds % 86400) - 4 * 3600) / 86400.0;
        return 21 + 3 * Math.sin(2 * Math.PI * (dayFraction - 0.25));
    }

    /** Supply voltage in millivolts: 3.60 V with a slow sag while the node runs, 5 V from USB power. */
    public int batteryMillivolts() {
        if (usbPowered) {
            return 5000;
        }
        return 3600 - (int) Math.min(400, uptimeSeconds() / 3600);
    }

    /** The configs a node leaves the factory with, each in the layout of its write request. */
    private void factoryDefaults() {
        configs.clear();
        configs.put(130, encode(w -> w.writeInt(true, 24, 3600)));
        configs.put(132, encode(w -> {
            w.writeInt(true, 4, 0); // message version
            w.writeInt(true, 4, 1); // MAC version
            w.writeBoolean(false); // 500 kHz channel
            w.writeBoolean(true); // radio enabled
            w.writeBoolean(true); // ETSI duty cycle
            w.writeBoolean(true); // ADR
            w.writeInt(true, 4, 9); // spreading factor
            w.writeInt(true, 8, 14); // tx power
            w.writeInt(true, 3, 0);
            w.writeBoolean(false); // custom RX2
            w.writeInt(true, 4, 9); // RX2 SF
            w.writeLong(true, 32, 869525000L); // RX2 frequency
            w.writeInt(true, 16, 0); // send slot time
        }));
        configs.put(133, channels(0xE0, 868100000L, 868300000L, 868500000L));
        configs.put(142, channels(0x00));
        configs.put(144, encode(w -> w.writeInt(true, 16, 0)));
        configs.put(148, encode(w -> {
            w.writeInt(true, 8, 0); // config version
            for (int i = 0; i < 8; i++) { // devEUI from the serial
                w.writeInt(true, 8, i < 4 ? 0 : (int) (serial >> (8 * (7 - i))) & 0xFF);
            }
            for (int i = 0; i < 8; i++) { // appEUI
                w.writeInt(true, 8, 0);
            }
            w.writeInt(true, 16, 1440); // max minutes without downlink
            w.writeInt(true, 8, 1); // join retry max time divisor
            w.writeInt(true, 6, 0);
            w.writeInt(true, 2, 0);
            w.writeInt(true, 8, 3); // link checks before reconnect
            w.writeInt(true, 8, 0); // OTAA, frame counter mode, reserved
        }));
        setNetworkId(0);
        switch (model) {
            case LS_G6_VW:
                configs.put(128, encode(w -> {
                    w.writeInt(true, 24, 0);
                    w.writeInt(true, 8, (1 << model.channels) - 1); // enabled channels
                    for (int i = 0; i < 5; i++) {
                        w.writeInt(true, 8, 2); // sweep C
                    }
                    w.writeInt(true, 16, 300);
                    w.writeInt(true, 16, 1000);
                    w.writeInt(true, 16, 100);
                }));
                configs.put(150, encode(w -> w.writeInt(false, 32, Float.floatToRawIntBits(1.0f))));
                break;
            case LS_G6_DIG:
                // a Geosense string of three tilt sensors at the addresses of the serial's last digits
                configs.put(145, encode(w -> {
                    w.writeInt(true, 8, 0); // type of sensor: Geosense/RST
                    w.writeInt(true, 4, 0);
                    w.writeInt(true, 4, 0); // config version
                    w.writeInt(true, 1, 0); // no auto detect
                    w.writeInt(true, 1, 0); // Geosense protocol
                    w.writeInt(true, 6, 3); // addresses
                    for (int i = 1; i <= 3; i++) {
                        w.writeInt(true, 1, 0);
                        w.writeInt(true, 27, (int) (serial % 1000) * 10 + i);
                    }
                    w.writeInt(true, 4, 0);
                }));
                configs.put(149, encode(w -> w.writeInt(true, 16, 9))); // power supply threshold
                break;
            case LS_G6_INC15:
                configs.put(146, calibration(10));
                break;
            case LS_G6_INC360:
                configs.put(154, encode(w -> w.writeInt(true, 8, 0b111))); // axes Z, Y, X on
                configs.put(152, calibration(6));
                break;
            case LS_G6_INC360_ALARM:
                configs.put(155, encode(w -> {
                    w.writeInt(true, 4, 0); // config version, free bit
                    w.writeInt(true, 3, 0b111); // data axes Z, Y, X on
                    w.writeInt(true, 3, 0); // absolute threshold alarms Z, Y, X off
                    w.writeInt(true, 4, 0); // alarm off delay
                    for (int i = 0; i < 6; i++) { // max, min of X, Y, Z: +-10 degrees, hundredths
                        w.writeInt(false, 15, i % 2 == 0 ? 1000 : -1000);
                    }
                }));
                configs.put(152, calibration(6));
                break;
            case LS_G6_LASER_TIL90:
                configs.put(153, encode(w -> w.writeInt(true, 8, 0b11111))); // laser, tilt, Z, Y, X on
                configs.put(152, calibration(6));
                break;
            case LS_G6_ANALOG4:
                configs.put(143, encode(w -> {
                    w.writeInt(true, 1, 0);
                    w.writeInt(true, 2, 0); // volt mode
                    w.writeInt(true, 1, 0);
                    w.writeInt(true, 4, 0b1111); // channels enabled
                    for (int ch = 0; ch < 4; ch++) {
                        w.writeInt(true, 8, 0); // input type: voltage
                        w.writeInt(true, 8, 0); // output power supply: 0 V
                        w.writeInt(true, 16, 0); // warm-up ms
                    }
                }));
                break;
            case LS_G6_PICO:
                configs.put(147, encode(w -> {
                    w.writeInt(true, 8, 0b011); // channels 1 and 2 enabled, pulse counter off
                    w.writeInt(true, 8, 2); // channel 1 input: single-ended volt
                    w.writeInt(true, 16, 0); // warm-up ms, channel 1
                    w.writeInt(true, 16, 0); // warm-up ms, channel 2
                }));
                break;
            case LSG7ACL_BILH_VIB:
                configs.put(158, encode(w -> {
                    w.writeInt(true, 4, 0);
                    w.writeInt(true, 2, 0); // algorithm version
                    w.writeInt(true, 2, 2); // output parameter: PPV (DIN 4150-3)
                    w.writeInt(true, 4, 8); // block type
                    w.writeInt(true, 3, 2); // polarity
                    w.writeInt(true, 22, 2539); // lowest harmonic frequency
                    w.writeInt(true, 2, 0); // range 2 g
                    w.writeInt(true, 16, 21); // wake-up threshold (1 mm/s scaled)
                    w.writeInt(true, 13, 100); // transmission threshold, 1.00 mm/s
                    w.writeInt(true, 4, 7);
                    w.writeInt(true, 4, 5);
                    w.writeInt(true, 7, 30);
                    w.writeInt(true, 7, 3);
                    w.writeInt(true, 10, 100);
                    w.writeInt(true, 4, 0);
                }));
                break;
            default:
                break;
        }
    }

    /** A factory calibration: its time, then per axis an offset and a gain or coefficients A to D. */
    private byte[] calibration(int params) {
        return encode(w -> {
            w.writeLong(true, 32, fwBuildTime);
            for (int i = 0; i < params; i++) {
                w.writeInt(false, 32, Float.floatToRawIntBits(calibrationParam(params, i)));
            }
        });
    }

    /**
     * Parameter i (payload order) of this unit's factory calibration of params values: per axis
     * an offset near 0, then a gain (or coefficient A) near 1 and further coefficients, each its own.
     */
    public float calibrationParam(int params, int i) {
        int perAxis = params == 10 ? 5 : 2;
        float trim = ((serial + prCode) % 89 + 1 + i) / 10000f;
        return i % perAxis == 0 ? -trim : i % perAxis == 1 ? 1 + trim : trim * (i % perAxis);
    }

    /** Network config 141 as the app writes it: app and net keys (zero here), net id, crc. */
    public void setNetworkId(long netId) {
        configs.put(141, encode(w -> {
            for (int i = 0; i < 32; i++) { // app and net keys
                w.writeInt(true, 8, 0);
            }
            w.writeLong(true, 32, netId); // net id
            w.writeInt(true, 16, 0); // crc
        }));
    }

    private static byte[] channels(int enableMap, long... frequencies) {
        return encode(w -> {
            w.writeInt(true, 4, 0); // message version
            w.writeInt(true, 4, 0); // channels type
            w.writeInt(true, 8, enableMap);
            for (int i = 0; i < 8; i++) {
                w.writeLong(true, 32, i < frequencies.length ? frequencies[i] : 0);
            }
        });
    }

    // ---------------------------------------------------------------- replies

    /** V2 header: version:4=4 | nodeId[19:16]:4 | prCode:8 | nodeId[15:0]:16 | seqNbr:8 | amType:8. */
    byte[] reply(int amType, Body body) {
        int seq = seqNbr;
        seqNbr = (seqNbr + 1) & 0xFF;
        return encode(w -> {
            w.writeInt(true, 4, 4);
            w.writeInt(true, 4, (nodeId >> 16) & 0xF);
            w.writeInt(true, 8, prCode);
            w.writeInt(true, 16, nodeId & 0xFFFF);
            w.writeInt(true, 8, seq);
            w.writeInt(true, 8, amType);
            body.write(w);
        });
    }

    /** Plain response, amType 0: 16-bit code. */
    public byte[] response(int code) {
        return reply(0, w -> w.writeInt(true, 16, code));
    }

    /** Node info, amType 9: 8 reserved bits, 32-bit serial, firmware major, minor, build time. */
    public byte[] info() {
        return reply(9, w -> {
            w.writeInt(true, 8, 0);
            w.writeLong(true, 32, serial);
            w.writeInt(true, 8, fwMajor);
            w.writeInt(true, 8, fwMinor);
            w.writeLong(true, 32, fwBuildTime);
        });
    }

    /** Health, amType 70: clock, uptime, battery mV, temperature, 16-bit serial, firmware, time delta. */
    public byte[] health() {
        long clock = clockSeconds();
        return reply(70, w -> {
            w.writeLong(true, 32, clock);
            w.writeLong(true, 32, uptimeSeconds());
            w.writeInt(true, 16, batteryMillivolts());
            w.writeInt(true, 8, (int) Math.round(temperatureAt(clock)) & 0xFF);
            w.writeInt(true, 16, (int) (serial & 0xFFFF));
            w.writeInt(true, 8, fwMajor);
            w.writeInt(true, 8, fwMinor);
            // seconds the clock has run since the app last set it
            w.writeInt(true, 16, (int) Math.min(0xFFFF, (now() - clockSetMillis) / 1000));
        });
    }

    /** A stored config read back: amType = config id, body as written, except 141 (net id only). */
    public byte[] config(int id) {
        byte[] stored = configs.get(id);
        if (stored == null) {
            return response(CONFIG_NOT_PRESENT);
        }
        if (id == 141) {
            long netId = new Bits(stored).getLong(256, 32);
            return reply(141, w -> w.writeLong(true, 32, netId));
        }
        return reply(id, w -> {
            for (byte b : stored) {
                w.writeInt(true, 8, b & 0xFF);
            }
        });
    }

    /** LoRa session, amType 6: joined (state 7), session counters from the node's state. */
    public byte[] loraSession() {
        long netId = new Bits(configs.get(141)).getLong(256, 32);
        long uplinks = uptimeSeconds() / Math.max(1, samplingPeriod());
        return reply(6, w -> {
            w.writeInt(true, 3, 0b111); // join activated
            w.writeInt(true, 5, 0);
            w.writeInt(true, 8, 0); // protocol minor
            w.writeInt(true, 16, (int) (bootMillis & 0xFFFF)); // dev nonce
            w.writeInt(true, 8, 0); // DL settings
            w.writeInt(true, 8, 1); // RX delay
            w.writeLong(true, 32, ((netId & 0x7F) << 25) | nodeId); // dev address
            w.writeLong(true, 32, 1); // join nonce
            w.writeLong(true, 32, netId); // home net id
            w.writeLong(true, 32, uplinks); // uplink frame counter
            w.writeLong(true, 32, 0); // downlink frame counter
            for (int i = 0; i < 16; i++) {
                w.writeInt(true, 8, 0); // CF list
            }
            w.writeInt(true, 16, 0);
            w.writeInt(true, 16, 0);
        });
    }

    /** Packets per spreading factor (SF7 first) the node was asked to send in the coverage test of this token; none for a token it never got. */
    public synchronized int[] coveragePackets(long token) {
        return coverageTokens.contains(token) ? COVERAGE_PACKETS.clone() : new int[COVERAGE_PACKETS.length];
    }

    /**
     * Margin (dB over the demodulation floor) at which the nearest gateway hears the node at SF7,
     * each spreading factor up gaining 2.5 dB; null while no gateway is in range.
     */
    public Double gatewayMarginDb;

    /** Link check answer, amType 8: margin and gateway count at the node's spreading factor (none while no gateway hears it). */
    public byte[] linkCheck() {
        long margin = gatewayMarginDb == null ? -1 : Math.round(gatewayMarginDb + 2.5 * (spreadingFactor() - 7));
        return reply(8, w -> {
            w.writeInt(true, 8, (int) Math.max(0, margin));
            w.writeInt(true, 8, margin < 0 ? 0 : 1);
        });
    }

    /** Epoch seconds of the readings the node has stored since boot, oldest first. */
    public List<Long> storedReadingTimes() {
        List<Long> times = new ArrayList<>();
        int period = Math.max(1, samplingPeriod());
        long boot = (bootMillis + clockOffsetMillis) / 1000;
        for (long t = boot + period; t <= clockSeconds() && times.size() < 10000; t += period) {
            times.add(t);
        }
        return times;
    }

    /** The node has been running for these seconds since its last boot, storing a reading each sampling period. */
    public void runFor(long seconds) {
        bootMillis = now() - seconds * 1000;
    }

    /** Interval data, amType 2: times of the oldest and newest stored readings (0 when none). */
    public byte[] intervalData() {
        List<Long> times = storedReadingTimes();
        long oldest = times.isEmpty() ? 0 : times.get(0);
        long newest = times.isEmpty() ? 0 : times.get(times.size() - 1);
        return reply(2, w -> {
            w.writeLong(true, 32, oldest);
            w.writeLong(true, 32, newest);
        });
    }

    /** Recovered readings (amType 1 wrapping each stored reading) in [start, end], then 0x80. */
    private void recoverData(long start, long end) {
        int captId = 0;
        for (long t : storedReadingTimes()) {
            if (t < start || t > end) {
                continue;
            }
            List<byte[]> frames = storedFramesAt(t);
            if (frames.isEmpty()) {
                break;
            }
            for (byte[] inner : frames) {
                int id = captId++ & 0xFF;
                send(0, reply(1, w -> {
                    w.writeInt(true, 8, id);
                    for (int i = 5; i < inner.length; i++) { // inner amType and payload
                        w.writeInt(true, 8, inner[i] & 0xFF);
                    }
                }));
                seqNbr = (seqNbr - 1) & 0xFF; // the inner reading is not a frame of its own
            }
        }
        send(0, response(END_OF_RECOVER_DATA));
    }

    /** The frames the node stored at a time: its reading, or for a vibration node the period's record list. */
    public List<byte[]> storedFramesAt(long epochSeconds) {
        switch (model) {
            case LSG7ACL_BILH_VIB:
                return List.of(vibrationRecords(epochSeconds));
            default:
                return readingFramesAt(epochSeconds);
        }
    }

    /** The reading frames the node makes at a time, in sending order; empty when it makes none. */
    public List<byte[]> readingFramesAt(long epochSeconds) {
        List<byte[]> frames = new ArrayList<>();
        switch (model) {
            case LS_G6_VW:
                frames.add(vwReading(epochSeconds));
                break;
            case LS_G6_DIG:
                frames.addAll(digReading(epochSeconds));
                break;
            case LS_G6_INC15:
                frames.add(inc15Reading(epochSeconds));
                break;
            case LS_G6_INC360:
                frames.add(inc360Reading(76, epochSeconds, new Bits(configs.get(154)), 5));
                break;
            case LS_G6_INC360_ALARM:
                frames.add(inc360Reading(80, epochSeconds, new Bits(configs.get(155)), 4));
                break;
            case LS_G6_LASER:
                frames.add(laserReading(epochSeconds));
                break;
            case LS_G6_LASER_TIL90:
                frames.add(laserTiltReading(epochSeconds));
                break;
            case LS_G6_ANALOG4:
                if (new Bits(configs.get(143)).get(1, 2) == 0) { // volt mode; SIPI chains are not modelled
                    frames.add(voltReading(epochSeconds));
                }
                break;
            case LS_G6_PICO:
                frames.add(picoReading(epochSeconds));
                break;
            case LSG7ACL_BILH_VIB:
                frames.add(vibrationReading(epochSeconds));
                break;
            default:
                break;
        }
        return frames;
    }

    /**
     * VW reading, amType 65: time, barometric pressure (tenths of mbar), then per enabled channel
     * its index, the wire's resonant frequency (mHz, 24 bits) and the thermistor (mOhm).
     */
    public byte[] vwReading(long epochSeconds) {
        Bits cfg = new Bits(configs.get(128));
        int enabled = cfg.get(24, 8);
        double celsius = temperatureAt(epochSeconds);
        double pressure = 1013.2 + 4 * Math.sin(2 * Math.PI * epochSeconds / (5 * 86400.0));
        return reply(65, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 16, (int) Math.round(pressure * 10));
            for (int ch = 0; ch < model.channels; ch++) {
                if ((enabled & (1 << ch)) == 0) {
                    continue;
                }
                int sweep = cfg.get(32 + 8 * ch, 8);
                double low = new double[] {450, 800, 1400, 2300, cfg.get(72, 16)}[Math.min(sweep, 4)];
                double high = new double[] {1125, 2000, 3500, 6000, cfg.get(88, 16)}[Math.min(sweep, 4)];
                // the wire sits a little off the sweep's middle and moves with temperature
                double hz = (low + high) / 2 + 40 * ch - 2.5 * (celsius - 20);
                // NTC thermistor, 3 kOhm at 25 C, beta 3890
                double ohms = 3000 * Math.exp(3890 * (1 / (celsius + 273.15) - 1 / 298.15));
                w.writeInt(true, 8, ch);
                w.writeInt(true, 24, (int) Math.round(hz * 1000));
                w.writeLong(true, 32, Math.round(ohms * 1000));
            }
        });
    }

    /**
     * VW magnitudes, amType 74: per channel of this moment's VW reading its index, the frequency
     * found (mHz, 24 bits) and the float magnitude of the wire's answer, weaker on longer cables
     * (higher channels) and in the warmth.
     */
    public byte[] vwMagnitudes(long epochSeconds) {
        Bits reading = new Bits(vwReading(epochSeconds));
        int channels = (reading.data.length - 12) / 8; // header 6 bytes, time 4, pressure 2
        double celsius = temperatureAt(epochSeconds);
        return reply(74, w -> {
            for (int i = 0; i < channels; i++) {
                int at = 96 + 64 * i;
                int ch = reading.get(at, 8);
                float magnitude = (float) (4.0 / (1 + 0.25 * ch) * (1 - 0.01 * (celsius - 20)));
                w.writeInt(true, 8, ch);
                w.writeInt(true, 24, reading.get(at + 8, 24));
                w.writeInt(false, 32, Float.floatToRawIntBits(magnitude));
            }
        });
    }

    /** NTC thermistor the sensors carry, 3 kOhm at 25 C, beta 3890: its resistance in ohms. */
    public static double thermistorOhms(double celsius) {
        return 3000 * Math.exp(3890 * (1 / (celsius + 273.15) - 1 / 298.15));
    }

    /**
     * Tilt of an axis mounted at some angle, degrees: a slow creep over the week and a lean of
     * 0.004 degree per degree of temperature away from 20 C.
     */
    public double tiltAt(double mountDegrees, long epochSeconds) {
        double creep = 0.02 * Math.sin(2 * Math.PI * epochSeconds / (7 * 86400.0) + mountDegrees);
        return mountDegrees + creep + 0.004 * (temperatureAt(epochSeconds) - 20);
    }

    /**
     * DIG reading, amType 68 frames: time, sensor type, then the sensor type's entries for the
     * addresses the config 145 holds, five to a frame, the last frame marked. Geosense/RST and
     * Sisgeo legacy strings are modelled here (tilt sensors); other sensor types: NodeDigBus.
     */
    public List<byte[]> digReading(long epochSeconds) {
        Bits cfg = new Bits(configs.get(145));
        int type = cfg.get(0, 8);
        if (type > 1) { // the other sensor types answer on the bus
            return digBus.readingFrames(type, epochSeconds);
        }
        List<Integer> addresses = new ArrayList<>();
        int count = cfg.get(18, 6);
        for (int i = 0; i < count; i++) {
            addresses.add(type == 0 ? cfg.get(25 + 28 * i, 27) : cfg.get(40 + 8 * i, 8));
        }
        List<byte[]> frames = new ArrayList<>();
        if (type != 0 && type != 1) {
            return frames;
        }
        int tenths = (int) Math.round(temperatureAt(epochSeconds) * 10);
        for (int first = 0; first == 0 || first < addresses.size(); first += 5) {
            List<Integer> part = addresses.subList(first, Math.min(first + 5, addresses.size()));
            boolean last = first + 5 >= addresses.size();
            frames.add(reply(68, w -> {
                w.writeLong(true, 32, epochSeconds);
                w.writeInt(true, 8, type);
                w.writeBoolean(last); // finished / valid
                w.writeInt(true, 3, part.size());
                w.writeInt(true, 4, 0);
                for (int address : part) {
                    // each sensor hangs at its own angle, from its address
                    double mount = ((address * 37) % 200 - 100) / 20.0;
                    int axisA = (int) Math.round(tiltAt(mount, epochSeconds) * 10000);
                    int axisB = (int) Math.round(tiltAt(-mount / 2, epochSeconds) * 10000);
                    w.writeBoolean(true); // both axes
                    w.writeInt(false, 11, tenths);
                    w.writeInt(false, type == 0 ? 19 : 20, axisA);
                    w.writeInt(false, type == 0 ? 19 : 20, axisB);
                }
            }));
        }
        return frames;
    }

    /** INC15 reading, amType 69: time, temperature (tenths), axes A and B (millionths of a degree). */
    public byte[] inc15Reading(long epochSeconds) {
        double celsius = temperatureAt(epochSeconds);
        return reply(69, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(false, 16, (int) Math.round(celsius * 10));
            w.writeInt(false, 32, (int) Math.round(tiltAt(1.75, epochSeconds) * 1e6));
            w.writeInt(false, 32, (int) Math.round(tiltAt(-0.62, epochSeconds) * 1e6));
        });
    }

    /**
     * INC360 reading (amType 76, and 80 for the alarm model): time, version, the axes Z, Y, X the
     * config enables (its bits from zAt on), error code, precision flag, temperature (tenths), then
     * per enabled axis X, Y, Z its angle (ten-thousandths of a degree) and standard deviation.
     */
    private byte[] inc360Reading(int amType, long epochSeconds, Bits cfg, int zAt) {
        boolean[] zyx = {cfg.get(zAt, 1) == 1, cfg.get(zAt + 1, 1) == 1, cfg.get(zAt + 2, 1) == 1};
        return reply(amType, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 2, 0); // message version
            tilt(w, epochSeconds, zyx, true);
        });
    }

    /** Tilt block of the 360 degree sensors: axes Z, Y, X on, error, [precision], temperature, axes. */
    private void tilt(DefaultBitOutput<?> w, long epochSeconds, boolean[] zyx, boolean precisionFlag)
            throws IOException {
        double[] mounts = {2.5, -1.3, 87.6}; // X, Y, Z
        for (boolean on : zyx) {
            w.writeBoolean(on);
        }
        w.writeInt(true, 4, 0); // error code: all OK
        if (precisionFlag) {
            w.writeBoolean(true); // high precision
        }
        w.writeInt(false, 12, (int) Math.round(temperatureAt(epochSeconds) * 10));
        for (int axis = 0; axis < 3; axis++) {
            if (!zyx[2 - axis]) {
                continue;
            }
            w.writeInt(false, 21, (int) Math.round(tiltAt(mounts[axis], epochSeconds) * 10000));
            w.writeInt(true, 20, 20 + 5 * axis); // standard deviation, G/256000
        }
    }

    /** Distance the laser measures, metres: 12.3456 m, breathing with the wall's temperature. */
    public double laserDistanceAt(long epochSeconds) {
        return 12.3456 + 0.0004 * (temperatureAt(epochSeconds) - 20)
                + 0.0002 * Math.sin(2 * Math.PI * epochSeconds / 86400.0);
    }

    /** Laser fields: signal strength (weaker with distance), temperature (tenths), distance (1/10000 m). */
    private void laser(DefaultBitOutput<?> w, long epochSeconds) throws IOException {
        double metres = laserDistanceAt(epochSeconds);
        w.writeInt(true, 24, (int) Math.round(4000000 / (metres * metres)));
        w.writeInt(false, 11, (int) Math.round((temperatureAt(epochSeconds) + 1.5) * 10));
        w.writeInt(true, 24, (int) Math.round(metres * 10000));
    }

    /** Laser reading, amType 73: time, version, reserved, valid flag, then the laser fields. */
    public byte[] laserReading(long epochSeconds) {
        return reply(73, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 2, 0);
            w.writeInt(true, 2, 0);
            w.writeBoolean(true); // valid
            laser(w, epochSeconds);
        });
    }

    /** Laser-tilt reading, amType 78: time, version, the parts config 153 enables: tilt, laser. */
    public byte[] laserTiltReading(long epochSeconds) {
        Bits cfg = new Bits(configs.get(153));
        boolean laserOn = cfg.get(3, 1) == 1;
        boolean tiltOn = cfg.get(4, 1) == 1;
        boolean[] zyx = {cfg.get(5, 1) == 1, cfg.get(6, 1) == 1, cfg.get(7, 1) == 1};
        return reply(78, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 2, 0);
            w.writeInt(true, 4, 0);
            w.writeBoolean(laserOn);
            w.writeBoolean(tiltOn);
            if (tiltOn) {
                tilt(w, epochSeconds, zyx, false);
            }
            if (laserOn) {
                w.writeBoolean(false); // gain
                laser(w, epochSeconds);
            }
        });
    }

    /**
     * Analog reading, amType 67: time, reserved, channels 4..1 enabled (config 143), then per
     * enabled channel 1..4 its input type and the 24-bit ADC count the sensor it stands for gives.
     */
    public byte[] voltReading(long epochSeconds) {
        Bits cfg = new Bits(configs.get(143));
        int enabled = cfg.get(4, 4);
        double celsius = temperatureAt(epochSeconds);
        double wave = Math.sin(2 * Math.PI * epochSeconds / (6 * 3600.0));
        double full = 1 << 24;
        return reply(67, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 4, 0);
            for (int ch = 3; ch >= 0; ch--) {
                w.writeBoolean((enabled & (1 << ch)) != 0);
            }
            for (int ch = 0; ch < 4; ch++) {
                if ((enabled & (1 << ch)) == 0) {
                    continue;
                }
                int input = cfg.get(8 + 32 * ch, 8);
                double raw;
                switch (input) {
                    case 0: // voltage: a 0-10 V transducer
                        raw = (2.25 - (2.5 + 1.5 * ch + 0.05 * wave) / 5) * full / 4.5;
                        break;
                    case 1: // gauge, mV/V
                        raw = ((0.85 + 0.002 * (celsius - 20) + 0.01 * wave) / 7.8125 + 1) * (1 << 23);
                        break;
                    case 2: { // thermistor, ohms
                        double ohms = thermistorOhms(celsius);
                        raw = (ohms + 2020) * full / (11000 + ohms + 2020);
                        break;
                    }
                    case 3: // current: a 4-20 mA loop
                        raw = (12 + 0.5 * wave) * 200 / 1000 / 4.5 * full;
                        break;
                    case 4: // PTC: a PT1000
                        raw = 1000 * (1 + 0.00385 * celsius) * 16 * (195.6521739 / 1e6) / 4.5 * full;
                        break;
                    default: // potentiometer, V/V
                        raw = (0.5 + 0.01 * wave) * full;
                        break;
                }
                w.writeInt(true, 8, input);
                w.writeInt(true, 24, (int) Math.max(0, Math.min(full - 1, Math.round(raw))));
            }
        });
    }

    /**
     * Pico reading, amType 71: time, temperature (whole degrees), reserved, channels 3, 2, 1 enabled
     * (config 147), then channel 1 (input type, 24-bit count), 2 (thermistor, 24 bits) and 3 (pulses
     * counted since boot, a rain gauge tipping every ten minutes, 32 bits) as enabled.
     */
    public byte[] picoReading(long epochSeconds) {
        Bits cfg = new Bits(configs.get(147));
        int enabled = cfg.get(0, 8);
        int input = cfg.get(8, 8);
        double celsius = temperatureAt(epochSeconds);
        double full = 1 << 24;
        double wave = Math.sin(2 * Math.PI * epochSeconds / (6 * 3600.0));
        return reply(71, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(false, 8, (int) Math.round(celsius));
            w.writeInt(true, 5, 0);
            for (int ch = 2; ch >= 0; ch--) {
                w.writeBoolean((enabled & (1 << ch)) != 0);
            }
            if ((enabled & 1) != 0) {
                double raw;
                if (input == 0) { // full Wheatstone bridge, shown in ohms
                    double ohms = 350 * (1 + 0.0001 * wave);
                    raw = ohms * full / (11000 + ohms);
                } else if (input == 1) { // potentiometer, V/V
                    raw = (0.5 + 0.01 * wave) * full;
                } else { // single-ended volt: a 0-5 V transducer
                    raw = (2.5 + 0.05 * wave) * full / 5;
                }
                w.writeInt(true, 8, input);
                w.writeInt(true, 24, (int) Math.round(raw));
            }
            if ((enabled & 2) != 0) { // thermistor bridge, kOhm on the app's gauge scale
                w.writeInt(true, 24, (int) Math.round((thermistorOhms(celsius) / 1000 / 7.8125 + 1) * (1 << 23)));
            }
            if ((enabled & 4) != 0) {
                long boot = clockSeconds() - uptimeSeconds();
                w.writeLong(true, 32, Math.max(0, epochSeconds - boot) / 600);
            }
        });
    }

    /** Ground vibration the node feels, 0..1: road traffic by day, quiet at night. */
    public double trafficAt(long epochSeconds) {
        double hour = (epochSeconds % 86400) / 3600.0;
        return Math.max(0, Math.sin(Math.PI * (hour - 6) / 16));
    }

    /**
     * Vibration reading, amType 83: time, alarm LEDs, the output parameter config 158 holds, then
     * for PPV (DIN 4150-3) or MTVV (ISO 2631) the event mode, the configured wake-up and
     * transmission thresholds, windows, and per axis X, Y, Z the peak value (and for PPV the
     * predominant frequency); nothing more with no output.
     */
    public byte[] vibrationReading(long epochSeconds) {
        Bits cfg = new Bits(configs.get(158));
        int output = cfg.get(6, 2);
        double traffic = trafficAt(epochSeconds);
        double[] axisShares = {1.0, 0.8, 1.4}; // X, Y, Z
        int[] frequencies = {12, 16, 24};
        return reply(83, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 4, 0);
            w.writeInt(true, 2, cfg.get(4, 2));
            w.writeInt(true, 2, output);
            if (output == 0) {
                return;
            }
            w.writeBoolean(false); // a full monitoring event
            w.writeInt(true, 16, cfg.get(39, 16)); // wake-up threshold
            w.writeInt(true, output == 2 ? 13 : 10, cfg.get(55, output == 2 ? 13 : 10)); // transmission
            w.writeInt(true, 7, 1); // windows
            for (int axis = 0; axis < 3; axis++) {
                if (output == 2) { // PPV, hundredths of mm/s, and its frequency in Hz
                    double ppv = (0.08 + 0.25 * traffic) * axisShares[axis];
                    w.writeInt(true, 13, (int) Math.round(ppv * 100));
                    w.writeInt(true, 8, frequencies[axis]);
                } else { // MTVV law level, dB above 55 in steps of 0.05
                    double db = 60 + 10 * traffic * axisShares[axis];
                    w.writeInt(true, 10, (int) Math.round((db * 100 - 5500) / 5));
                }
            }
        });
    }

    /**
     * Record list of a vibration node, amType 82, as it stores one each sampling period: time, the
     * algorithm header, then (one part, one record) the period's peak event halfway through it: its
     * time (PPV: seconds back from the list's time), then its windows and axis values as the node
     * read them at that moment (vibrationReading).
     */
    public byte[] vibrationRecords(long epochSeconds) {
        Bits cfg = new Bits(configs.get(158));
        int output = cfg.get(6, 2);
        long offset = samplingPeriod() / 2;
        Bits peak = new Bits(vibrationReading(epochSeconds - offset));
        return reply(82, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 8, peak.get(80, 8)); // the algorithm header
            if (output == 0) {
                return;
            }
            w.writeInt(true, 1, 0); // version
            w.writeInt(true, output == 2 ? 3 : 4, 0); // the list's last part
            w.writeInt(true, 3, 1); // records
            w.writeInt(true, output == 2 ? 13 : 10, cfg.get(55, output == 2 ? 13 : 10)); // transmission
            w.writeInt(true, 6, cfg.get(72, 4)); // stoppage time
            w.writeInt(true, 6, cfg.get(76, 7)); // windows an event has at most
            w.writeInt(true, 20, cfg.get(68, 4)); // samples in a window
            if (output == 2) {
                w.writeLong(true, 17, offset);
            } else {
                w.writeLong(true, 32, epochSeconds - offset);
            }
            int windowsAt = output == 2 ? 118 : 115; // windows, then the axes: PPV 3 x (13 + 8) bits, MTVV 3 x 10
            for (int bit = windowsAt; bit < windowsAt + (output == 2 ? 70 : 37); bit++) {
                w.writeInt(true, 1, peak.get(bit, 1));
            }
        });
    }

    // ---------------------------------------------------------------- bits

    interface Body {
        void write(DefaultBitOutput<?> w) throws IOException;
    }

    private static byte[] encode(Body body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DefaultBitOutput<?> w = new DefaultBitOutput<>(new StreamByteOutput<>(out));
        try {
            body.write(w);
            w.align(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** MSB-first bit fields of a request or stored config. */
    static final class Bits {
        final byte[] data;

        Bits(byte[] data) {
            this.data = data;
        }

        long getLong(int offset, int length) {
            long value = 0;
            for (int i = 0; i < length; i++) {
                int bit = offset + i;
                int b = bit / 8 < data.length ? data[bit / 8] : 0; // missing bytes read as 0
                value = (value << 1) | ((b >> (7 - bit % 8)) & 1);
            }
            return value;
        }

        int get(int offset, int length) {
            return (int) getLong(offset, length);
        }
    }
}
