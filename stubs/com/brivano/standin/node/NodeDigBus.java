// Stands in for the sensors wired to a DIG node's RS-485 bus (this machine has none), as the node
// stand-in's DIG side: the readings of every sensor type the node's config 145 can name besides
// Geosense/RST and Sisgeo legacy (NodeStandIn.digReading), and the answers to the custom command
// the app sends to the sensors (amType 16 -> 7). The bus holds busSensors sensors; what each one
// reads comes from the node's clock and state (temperature, tilt), the config it was sent
// (addresses, axes, protocol, segments) and, for Generic Modbus, the Modbus instructions of
// config 151: each sensor instruction is a Modbus request PDU of 5 bytes, function 3 or 4,
// 16-bit first register, 16-bit register count, answered with that many 16-bit registers.
package com.brivano.standin.node;

import java.util.ArrayList;
import java.util.List;

public class NodeDigBus {

    public static final int MDT = 2, SISGEO_V3 = 3, GEOFLEX = 4, GMM = 5, MEASURAND = 6, YIELDPOINT = 7;
    /** Result codes of the custom command's answer: done, the chain did not answer, another type configured. */
    public static final int DONE = 0, NO_ANSWER = 1, TYPE_MISMATCH = 2;

    private final NodeStandIn node;
    /** Sensors wired to the bus: the Geoflex or SmartLink sensors autosetup finds, the SAA segments. */
    public int busSensors = 4;
    /** Protocol the Measurand chain speaks (0 regular, 1 low power), as its last custom command set it. */
    public int measurandProtocol;

    NodeDigBus(NodeStandIn node) {
        this.node = node;
    }

    private NodeStandIn.Bits config() {
        return new NodeStandIn.Bits(node.configs.get(145));
    }

    /** The reading frames of this moment for the configured sensor type (amType 68, Generic Modbus 75). */
    public List<byte[]> readingFrames(int type, long epochSeconds) {
        switch (type) {
            case MDT:
                return mdt(epochSeconds);
            case SISGEO_V3:
                return sisgeoV3(epochSeconds);
            case GEOFLEX:
                return geoflex(epochSeconds);
            case GMM:
                return genericModbus(epochSeconds);
            case MEASURAND:
                return measurand(epochSeconds);
            case YIELDPOINT:
                return List.of(frame(epochSeconds, YIELDPOINT, yieldpoint(epochSeconds)));
            default:
                return new ArrayList<>();
        }
    }

    /** A DIG reading frame, amType 68: time, sensor type, the type's part. */
    private byte[] frame(long epochSeconds, int type, NodeStandIn.Body part) {
        return node.reply(68, w -> {
            w.writeLong(true, 32, epochSeconds);
            w.writeInt(true, 8, type);
            part.write(w);
        });
    }

    /** Addresses of config 145: their count at countAt, then each of width bits from firstAt. */
    private List<Integer> addresses(int countAt, int countBits, int firstAt, int width) {
        NodeStandIn.Bits cfg = config();
        List<Integer> addresses = new ArrayList<>();
        for (int i = 0; i < cfg.get(countAt, countBits); i++) {
            addresses.add(cfg.get(firstAt + width * i, width));
        }
        return addresses;
    }

    /** Tilt of the sensor at this address, degrees: each hangs at its own angle. */
    private double tilt(int address, double share, long epochSeconds) {
        return node.tiltAt(share * (((address * 37) % 200 - 100) / 20.0), epochSeconds);
    }

    /**
     * MDT SmartLink: one frame per sensor on the bus (none while sampling is off): last flag,
     * three anchors, gain, error flag, 15-character serial number, each anchor's displacement (um).
     */
    private List<byte[]> mdt(long epochSeconds) {
        List<byte[]> frames = new ArrayList<>();
        if (config().get(23, 1) == 0) {
            return frames;
        }
        double celsius = node.temperatureAt(epochSeconds);
        for (int s = 0; s < busSensors; s++) {
            boolean last = s == busSensors - 1;
            String name = String.format("%-15s", "SL" + (node.serial % 100000) + "-" + (s + 1));
            int sensor = s;
            frames.add(frame(epochSeconds, MDT, w -> {
                w.writeBoolean(last);
                w.writeInt(true, 3, 3);
                w.writeInt(true, 3, 0);
                w.writeBoolean(false);
                for (char c : name.toCharArray()) {
                    w.writeInt(true, 8, c);
                }
                for (int anchor = 1; anchor <= 3; anchor++) { // deeper anchors move more, and with the warmth
                    w.writeInt(false, 21, (int) Math.round(anchor * (1500 + 250 * sensor) + 40 * anchor * (celsius - 20)));
                }
            }));
        }
        return frames;
    }

    /**
     * Sisgeo V3 chain of tiltmeters (model 2, angle in degrees), five to a frame: per sensor two
     * channels, its temperature (tenths) and both axes (ten-thousandths of a degree).
     */
    private List<byte[]> sisgeoV3(long epochSeconds) {
        List<Integer> addresses = addresses(18, 6, 40, 8);
        List<byte[]> frames = new ArrayList<>();
        int tenths = (int) Math.round(node.temperatureAt(epochSeconds) * 10);
        for (int first = 0; first == 0 || first < addresses.size(); first += 5) {
            List<Integer> part = addresses.subList(first, Math.min(first + 5, addresses.size()));
            boolean last = first + 5 >= addresses.size();
            frames.add(frame(epochSeconds, SISGEO_V3, w -> {
                w.writeInt(true, 2, 0);
                w.writeBoolean(last);
                w.writeInt(true, 3, part.size());
                w.writeInt(true, 8, 0);
                w.writeInt(true, 5, 2); // tiltmeter
                w.writeInt(true, 6, 28); // angle in degrees
                w.writeInt(true, 7, 0);
                for (int address : part) {
                    w.writeInt(true, 3, 2);
                    w.writeInt(false, 11, tenths);
                    w.writeInt(false, 21, (int) Math.round(tilt(address, 1, epochSeconds) * 10000));
                    w.writeInt(false, 21, (int) Math.round(tilt(address, -0.5, epochSeconds) * 10000));
                }
            }));
        }
        return frames;
    }

    /**
     * Geoflex chain: frames numbered from 1, each with as many sensors as its axes leave room for,
     * the total count, the axes X, Y, Z the config enables, then per sensor its temperature
     * (tenths) and its enabled axes (hundredths of mm/m) packed in base 200100, Z first.
     */
    private List<byte[]> geoflex(long epochSeconds) {
        NodeStandIn.Bits cfg = config();
        boolean[] xyz = {cfg.get(29, 1) == 1, cfg.get(30, 1) == 1, cfg.get(31, 1) == 1};
        int axes = (xyz[0] ? 1 : 0) + (xyz[1] ? 1 : 0) + (xyz[2] ? 1 : 0);
        int perFrame = new int[] {1, 7, 6, 5}[axes];
        int bits = new int[] {0, 18, 36, 53}[axes];
        List<Integer> addresses = addresses(18, 6, 48, 12);
        List<byte[]> frames = new ArrayList<>();
        int tenths = (int) Math.round(node.temperatureAt(epochSeconds) * 10);
        for (int first = 0; first == 0 || first < addresses.size(); first += perFrame) {
            List<Integer> part = addresses.subList(first, Math.min(first + perFrame, addresses.size()));
            int number = first / perFrame + 1;
            frames.add(frame(epochSeconds, GEOFLEX, w -> {
                w.writeInt(true, 4, number);
                w.writeInt(true, 3, part.size());
                w.writeInt(true, 6, addresses.size());
                if (part.isEmpty()) {
                    w.writeInt(true, 3, 1); // no sensor configured: an error of its own
                    return;
                }
                for (boolean on : xyz) {
                    w.writeBoolean(on);
                }
                for (int address : part) {
                    long packed = 0;
                    for (int axis = 0; axis < 3; axis++) { // X, Y, Z; Z ends up lowest
                        if (xyz[axis]) {
                            double mmPerM = Math.tan(Math.toRadians(tilt(address, 1 - 0.6 * axis, epochSeconds))) * 1000;
                            packed = packed * 200100 + Math.round(mmPerM * 100) + 100000;
                        }
                    }
                    w.writeInt(false, 11, tenths);
                    w.writeLong(true, bits, packed);
                }
            }));
        }
        return frames;
    }

    /**
     * Generic Modbus, amType 75: time, the Modbus config id of config 151, frames numbered from 1,
     * the total sensors and this frame's, then per sensor its answer flag and the registers its
     * instructions read (each instruction's registers as one value).
     */
    private List<byte[]> genericModbus(long epochSeconds) {
        NodeStandIn.Bits instructions = new NodeStandIn.Bits(node.configs.getOrDefault(151, new byte[0]));
        int configId = instructions.get(12, 12);
        List<int[]> reads = new ArrayList<>(); // first register, count
        int bitsPerSensor = 1;
        for (int i = 0; i < instructions.get(184, 8); i++) {
            int at = 192 + 40 * i;
            reads.add(new int[] {instructions.get(at + 8, 16), instructions.get(at + 24, 16)});
            bitsPerSensor += 16 * instructions.get(at + 24, 16);
        }
        int perFrame = 312 / bitsPerSensor;
        List<Integer> addresses = addresses(64, 8, 72, 8);
        double celsius = node.temperatureAt(epochSeconds);
        List<byte[]> frames = new ArrayList<>();
        for (int first = 0; first == 0 || first < addresses.size(); first += perFrame) {
            List<Integer> part = addresses.subList(first, Math.min(first + perFrame, addresses.size()));
            int number = first / perFrame + 1;
            frames.add(node.reply(75, w -> {
                w.writeLong(true, 32, epochSeconds);
                w.writeInt(true, 4, 0);
                w.writeInt(true, 12, configId);
                w.writeInt(true, 4, number);
                w.writeInt(true, 6, addresses.size());
                w.writeInt(true, 6, part.size());
                if (addresses.isEmpty()) {
                    w.writeInt(true, 2, 0);
                    w.writeInt(true, 4, 5); // no sensor answered
                    w.writeInt(true, 10, 0);
                }
                for (int address : part) {
                    w.writeInt(true, 1, 0); // it answered
                    for (int[] read : reads) {
                        for (int r = read[0]; r < read[0] + read[1]; r++) {
                            // register 0: temperature (hundredths of a degree), 1: humidity (tenths of %), others: the address
                            int value = r == 0 ? (int) Math.round(celsius * 100)
                                    : r == 1 ? (int) Math.round(10 * (55 + 10 * Math.sin(epochSeconds / 7200.0))) : address;
                            w.writeInt(true, 16, value & 0xFFFF);
                        }
                    }
                }
            }));
        }
        return frames;
    }

    /**
     * Measurand SAA: frames numbered from 0 carrying 11, 13, ..., 13, 11 segments; the first also
     * the SAA top (serial, current mA, voltage in tenths, first segment's serial); per segment its
     * temperature (tenths) and raw X, Y, Z; with no segment configured a general error.
     */
    private List<byte[]> measurand(long epochSeconds) {
        int segments = config().get(25, 7);
        int[] perFrame = {11, 13, 13, 13, 13, 13, 13, 11};
        int tenths = (int) Math.round(node.temperatureAt(epochSeconds) * 10);
        List<byte[]> frames = new ArrayList<>();
        int first = 0;
        for (int number = 0; number == 0 || first < segments; number++) {
            int count = Math.min(perFrame[number], segments - first);
            int frameNumber = number;
            int from = first;
            frames.add(frame(epochSeconds, MEASURAND, w -> {
                w.writeInt(true, 3, frameNumber);
                w.writeInt(true, 7, segments);
                w.writeInt(true, 4, count);
                w.writeInt(true, 1, measurandProtocol);
                if (segments == 0) {
                    w.writeInt(true, 2, 0);
                    return;
                }
                if (frameNumber == 0) {
                    w.writeInt(true, 24, (int) (node.serial % 1000000));
                    w.writeInt(true, 16, 40 + 3 * segments);
                    w.writeInt(true, 16, 120);
                    w.writeInt(true, 24, (int) (node.serial % 1000000) + 1);
                }
                for (int s = from; s < from + count; s++) {
                    w.writeInt(true, 12, tenths);
                    for (int axis = 0; axis < 3; axis++) {
                        w.writeInt(true, 16, 32768 + (int) Math.round(tilt(s + 1, 1 - 0.6 * axis, epochSeconds) * 100));
                    }
                }
            }));
            first += count;
        }
        return frames;
    }

    /**
     * Yieldpoint d2MPBX extensometer: two displacement channels in hundredths of mm (22 bits),
     * its serial number (type code 31 in digits 5 and 6) and its temperature (tenths).
     */
    private NodeStandIn.Body yieldpoint(long epochSeconds) {
        double celsius = node.temperatureAt(epochSeconds);
        long serial = 220431000L + node.serial % 1000;
        return w -> {
            w.writeInt(true, 2, 0);
            w.writeInt(true, 4, 3); // two values follow
            w.writeInt(true, 2, 1);
            w.writeBoolean(false);
            w.writeInt(true, 3, 2); // decimals
            w.writeLong(true, 34, serial);
            w.writeInt(false, 12, (int) Math.round(celsius * 10));
            for (int anchor = 1; anchor <= 2; anchor++) {
                w.writeLong(false, 22, Math.round(anchor * 1234 + 8 * anchor * (celsius - 20)));
            }
        };
    }

    /**
     * Answer to the custom command (amType 7): sensor type, result, then for Geoflex autosetup the
     * sensors found on the bus and for a Measurand protocol change the segments the chain reports.
     */
    public byte[] customCommand(int type, int subCommand) {
        int configured = config().get(0, 8);
        if (type != GEOFLEX && type != MEASURAND) {
            return node.reply(7, w -> {
                w.writeInt(true, 8, type);
                w.writeInt(true, 8, NO_ANSWER);
            });
        }
        int status = type != configured ? TYPE_MISMATCH : DONE;
        if (type == MEASURAND && status == DONE) {
            measurandProtocol = subCommand;
        }
        return node.reply(7, w -> {
            w.writeInt(true, 8, type);
            w.writeInt(true, 8, 0);
            w.writeInt(true, 8, 0);
            w.writeInt(true, 8, status);
            if (type == GEOFLEX) {
                w.writeInt(true, 8, status == DONE ? busSensors : 0);
            } else {
                w.writeInt(true, 8, 0);
                w.writeInt(true, 16, status == DONE ? busSensors : 0);
            }
        });
    }
}
