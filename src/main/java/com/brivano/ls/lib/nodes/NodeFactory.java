/*
 * Creates node objects: detectNode asks a connected node for its identity through a placeholder
 * UnknownNode and turns the answer into a typed node, and createNodeInstance builds a node from a
 * model code through its NodeType's builder. UnknownNode also carries recovery for a node whose
 * firmware does not answer: it reboots it, reads bootloader output to learn the board, and flashes
 * the matching firmware, followed by alarm-node firmware when the node reports an alarm model
 * code. Its typed operations throw LsNotImplemented.
 */
package com.brivano.ls.lib.nodes;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.exceptions.LsNotImplemented;
import com.brivano.ls.lib.firmware.exceptions.NotInBootloaderException;

import node.cache.NodeCache;
import app.firmware.upload.Firmware;
import app.firmware.upload.FirmwareRegistry;
import app.firmware.upload.FirmwareUploader;
import app.firmware.upload.MessageCollector;
import app.node.mapping.AlarmNodeFilter;
import app.node.mapping.FirmwareVersionErrorMapper;
import app.node.mapping.GenericsObservableMapper;
import app.node.mapping.NodeCreator;
import app.node.session.FrameCodec;
import app.dig.message.DigReadings;
import g.i.b.a.h.r1.messages.RebootMessage;

import io.reactivex.rxjava3.core.Single;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public class NodeFactory {
    private final Logger log = LoggerFactory.getLogger(NodeFactory.class);

    /**
     * NodeCreator is given this factory rather than a new one, so a subclass instance is what it
     * receives.
     */
    public Single<NodeGenerics<?>> detectNode() {
        log.info("Identifying connected node...");

        return new UnknownNode().getNodeInfo2()
                .map(new NodeCreator(this))
                .flatMap(GenericsObservableMapper.INSTANCE);
    }

    public NodeGenerics<?> createNodeInstance(int modelCode, long serialNumber) {
        NodeType type = NodeType.fromModelCode(modelCode);
        return type.getNodeBuilder().create(modelCode, serialNumber);
    }

    /**
     * Serves only as a probe before the node type is known; every typed operation overridden here
     * throws LsNotImplemented.
     */
    public static class UnknownNode extends BaseNode<SensorConfig> {
        private static final Logger log = LoggerFactory.getLogger(NodeFactory.class);
        public static final int UNKNOWN_ID = 0;

        public UnknownNode() {
            log.debug("Initializing an unknown node instance");
        }

        /**
         * Runs in order: listen, reboot, wait up to 30 seconds for a line containing "bootloader"
         * and then one containing "password", read the board name from the collected lines, pick
         * the firmware for that node type, and return a Publisher that flashes it with the type's
         * first model code. It blocks the calling thread during the wait and throws
         * NotInBootloaderException if those lines never arrive.
         */
        public static Publisher recoverCorruptedNode() throws NotInBootloaderException, InterruptedException {
            log.info("Trying to fix node with corrupted firmware");

            FirmwareUploader uploader = new FirmwareUploader();

            List<String> bootloaderLinesMessages = new LinkedList<>();

            MessageCollector msgCollector = new MessageCollector(bootloaderLinesMessages);

            FirmwareUploader.log.info("getNodeTypeFromBootloader");
            FirmwareUploader.log.info("Resetting the node");

            // The listener is installed before the reboot is sent so no line printed right after
            // restart is missed.
            uploader.setMessageListener(msgCollector);
            FrameCodec.getInstance().send(FirmwareUploader.connection, new RebootMessage());
            FirmwareUploader.log.info("Reboot message sent");

            Thread.sleep(1000);

            long initTime = new Date().getTime();
            long now = initTime;
            long timeout = 30* 1000; // 30 seconds

            boolean enteredInBootloaderData = false;
            boolean isBootloaderModeDataReceived = false;
            // The list is never cleared, so each pass rescans every line from the start. wait()
            // blocks until the collector adds a line or the rest of the 30-second window elapses.
            while (now - initTime < timeout && !isBootloaderModeDataReceived) {
                // wait() requires holding the list's monitor, or it throws
                // IllegalMonitorStateException.
                synchronized (bootloaderLinesMessages) {
                    while(bootloaderLinesMessages.isEmpty()) {
                        long remaining = timeout - (new Date().getTime() - initTime);
                        // Stops before calling wait(0), which would wait with no time limit.
                        if (remaining <= 0) {
                            break;
                        }
                        bootloaderLinesMessages.wait(remaining);
                    }
                    for (String message : bootloaderLinesMessages) {
                        if (message.toLowerCase().contains("bootloader")) {
                            enteredInBootloaderData = true;
                        }
                        // A "password" line counts only once a "bootloader" line has been seen,
                        // earlier or in the same line.
                        if (enteredInBootloaderData && message.toLowerCase().contains("password")) {
                            FirmwareUploader.disableMessageListener();
                            isBootloaderModeDataReceived = true;
                        }
                    }
                }
                Thread.sleep( 500);
                now = new Date().getTime();
            }

            // The listener is removed on this path too, so it does not outlive a failed attempt.
            if (!isBootloaderModeDataReceived) {
                FirmwareUploader.disableMessageListener();
                throw new NotInBootloaderException();
            }

            FirmwareUploader.log.info("Bootloader data: " + bootloaderLinesMessages);

            String boardName = FirmwareUploader.getBoardType(bootloaderLinesMessages);
            FirmwareUploader.log.debug("Board name is : {}", boardName);

            NodeType nodeType = NodeType.fromBoardName(boardName);
            log.info("Node type found: " + nodeType);

            Firmware fw = FirmwareRegistry.getFirmware(nodeType);


            log.debug("Flashing firmware {}", fw);

            // Index 0 is the type's first model code, so the list must not be empty.
            Publisher fwUpTask = uploader.flashAsync(fw.firmwareFile,  nodeType.getModelCodes().get(0));

            // Flashes the alarm node firmware when the connected node reports an alarm model code
            Publisher fwUpAlarmNode = NodeCache.getInstance().createNodeObservable()
                    .map(Node::getModelCode)
                    .onErrorResumeNext(FirmwareVersionErrorMapper.INSTANCE).filter(AlarmNodeFilter.INSTANCE)
                    .flatMapPublisher(code -> UnknownNode.flashAlarmNodeFirmware((Integer) code));

            // concatArray subscribes to the alarm-node step only after the main flash completes,
            // and an error in the main flash ends the sequence without it.
            return Flowable.concatArray(fwUpTask, fwUpAlarmNode);
        }

        /**
         * Looks up the firmware for the NodeType of modelCode and flashes it with that same code.
         */
        public static Publisher flashAlarmNodeFirmware(Integer modelCode) {

            log.info("Detected Inc360 Alarm node. Flashing firmware");

            FirmwareUploader uploader = new FirmwareUploader();

            return uploader.flashAsync(FirmwareRegistry.firmwares.get(NodeType.fromModelCode(modelCode)).firmwareFile, modelCode);
        }

        @Override
        public Single<DigReadings> observeNodeInfo() {
            throw new LsNotImplemented("Operating on an Unknown node!");
        }

        @Override
        public NodeType getNodeType() {
            throw new LsNotImplemented("Operating on an Unknown node!");
        }

        @Override
        public Single<SensorConfig> getSensorConfig() {
            throw new LsNotImplemented("Operating on an Unknown node!");
        }

        @Override
        public Single<Integer> getSensorCount() {
            throw new LsNotImplemented("Operating on an Unknown node!");
        }

        @Override
        public Single<Integer> getPollingInterval() {
            throw new LsNotImplemented("Operating on an Unknown node!");
        }

        @Override
        public Completable applySensorConfig(SensorConfig config) {
            throw new LsNotImplemented("Operating on an Unknown node!");
        }
    }
}
